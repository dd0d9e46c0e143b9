/*
 * Displays a list of files one per page in a ViewPager and keeps a name and size header in step
 * with the page shown. onCreate reads the list, the start file and the remote flag from the
 * arguments, and onCreateView builds the views from them. onActivityCreated and
 * onConfigurationChanged then hide the bars and go fullscreen in landscape, and show them in
 * portrait. The shared currentIndex, set at start and by onPageSelected, picks the file that the
 * collection, share and download buttons act on.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import core.lite.R;
import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;

import java.util.ArrayList;

/**
 * Shows the files of a list in a pager, starting at a given file.
 * The arguments hold the list of {@link FileModel}s under "bundlefilelist", the file shown first
 * under "bundlefile" and whether the files are remote under "bundleisremote".
 */
public class FileViewerFragment extends BaseFileFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private boolean isRemote;
    private ArrayList<FileModel> files = new ArrayList<>();
    private ViewPager pager;
    private View topBar, bottomBar;
    private FileModel currentFile;
    private int currentIndex;
    private TextView nameView, detailView;
    private FloatingActionButton fab;
    private ImageButton openButton;
    private Button actionButton;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Without both keys the list stays empty and currentIndex stays 0. Later methods check
        // isEmpty before indexing, so the pager is blank and the file buttons do nothing.
        if (args.containsKey("bundlefilelist") && args.containsKey("bundlefile")) {
            files = args.getParcelableArrayList("bundlefilelist");
            currentFile = args.getParcelable("bundlefile");
            // A start file that is not in the list (-1) opens the first one, as the pager does.
            currentIndex = Math.max(files.indexOf(currentFile), 0);
            // A missing flag reads as false, which hides the bottom bar and the open button in
            // onCreateView.
            isRemote = args.getBoolean("bundleisremote");
            files.size();
        }
	}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.file_viewer_fragment, container, false);

        nameView = rootView.findViewById(R.id.fileViewerName);
        detailView = rootView.findViewById(R.id.fileViewerDetail);
        // Must run after both text views are found, since updateFileInfo writes into them. The
        // header is filled from currentIndex before the pager exists.
        updateFileInfo(currentIndex);

        pager = rootView.findViewById(R.id.pager);
        // An empty list gets no adapter, so the pager has no pages.
        pager.setAdapter(files.isEmpty() ? null : new GalleryPagerAdapter(files, currentFile));
        pager.setOffscreenPageLimit(1); // this pager cache previous and next item, they will be ready for swipe.
        pager.addOnPageChangeListener(this);
        // Opens at the start file; onCreate maps a file missing from the list to 0, so this index
        // is never -1.
        pager.setCurrentItem(currentIndex);

        topBar = rootView.findViewById(R.id.topbar);
        bottomBar = rootView.findViewById(R.id.bottombar);
        actionButton = rootView.findViewById(R.id.buttonFileViewerAction);
        openButton = rootView.findViewById(R.id.buttonFileViewerImage);
        fab = rootView.findViewById(R.id.media_bottombar_fab);
        // For local files these stay hidden for good: showChrome touches the bottom bar only when
        // remote, and nothing shows the open button again.
        if (!isRemote) {
            bottomBar.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.buttonFileViewerBack).setOnClickListener(this);
        openButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // The floating button is made visible and clickable only for remote files; otherwise it
        // keeps the visibility from the layout.
        if (isRemote) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        }
        return rootView;

    }

    @Override
	public void onStop() {
        // hideChrome may have set fullscreen on the host window, which outlives this fragment.
        super.onStop();
        // make sure to clear this flag.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.setDrawerLocks(false, false);

        mainActivity.mainFragment.reset();
        mainActivity.mainFragment.appBar.setVisibility(View.GONE);
        // The download button in onClick checks parent for null, so it does nothing until this
        // call.
        setParent(this);

        // Applies the bar state for the starting orientation; onConfigurationChanged makes the
        // same choice on rotation.
        if (mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            hideChrome(mainActivity);
        } else {
            showChrome(mainActivity);
        }
    }

    /**
     * Reverses hideChrome: clears window fullscreen, shows the top bar, and shows the bottom bar
     * only for remote files.
     */
    private void showChrome(Activity mainActivity) {

        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isRemote) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the window fullscreen and hides the top bar. The bottom bar is toggled only when
     * remote, because for local files it is already gone.
     */
    private void hideChrome(Activity mainActivity) {

        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isRemote) {
            bottomBar.setVisibility(View.GONE);
        }
        topBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        Bundle bundle;
        // Each file action reads files.get(currentIndex) and is skipped for an empty list, where
        // index 0 would throw.
        switch (v.getId()) {
            case R.id.media_bottombar_fab:
                if (!files.isEmpty()) {
                    bundle = new Bundle();
                    // Opens CollectionFragment with the current file under the key
                    // BundleFragmentData.
                    bundle.putParcelable("BundleFragmentData", files.get(currentIndex));
                    ((MainActivity)getActivity()).showFragment(CollectionFragment.class, bundle, true, true);
                }
                break;
            case R.id.buttonFileViewerImage:
                if (!files.isEmpty()) {
                    // Shares the current file's shareUrl as text through the host activity.
                    FileModel mediaFile = files.get(currentIndex);
                    ((MainActivity)getActivity()).shareText(mediaFile.shareUrl);
                }
                break;
            case R.id.buttonFileViewerAction:
                // parent is null until onActivityCreated calls setParent, so a tap before then is
                // ignored.
                if (parent != null && !files.isEmpty()) {
                    parent.showDownloadDialog(files.get(currentIndex));
                }
                break;
            case R.id.buttonFileViewerBack:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // hide topBar, bottomBar
            hideChrome(getActivity());
        }
        else {
            showChrome(getActivity());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the header and records the page as currentIndex, so the buttons act on the
        // file now shown.
        if (!files.isEmpty()) {
            updateFileInfo(position);
            currentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    private void updateFileInfo(int index) {
        if (!files.isEmpty()) {
            // For name "report" and extension "pdf" the header reads "report.pdf".
            String fileName = files.get(index).name+ "." +files.get(index).extension;
            nameView.setText(fileName);
            // The raw size is turned into display text by StorageUtils.formatFileSize.
            String fileSize = StorageUtils.formatFileSize(files.get(index).size);
            detailView.setText(fileSize);
        }
    }


}
