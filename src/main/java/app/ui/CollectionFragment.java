/*
 * Loads a collection's files page by page into a list under a header view. If only a file was
 * passed, one reply to fetchUserCollection supplies the collection first. That reply fills the
 * header and starts page 1. Later replies append files and update the list's page info. The
 * instance is retained, so files and the last reply survive recreation and are not asked for
 * again.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;
import core.lite.Model.RecommendedCollectionModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a collection: a header with its cover, name, file count and owner, then its files page by
 * page. "BundleFragmentData" holds the collection, or one of its files, whose collection is asked
 * for first.
 */
public class CollectionFragment extends BaseFileFragment
        implements ApiListener, PaginatorListener, AdapterView.OnItemClickListener,
                   View.OnClickListener {

    /**
     * Null until known; onJsonResult treats replies as the collection reply while it is null.
     */
    private RecommendedCollectionModel collection;
    private FileModel file;
    private ArrayList<FileModel> files;
    private JSONObject response;
    private FileListAdapter adapter;
    private PaginatedListView listView;
    private CollectionViewHolder header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anything other than a RecommendedCollectionModel is cast to FileModel.
        Parcelable data = getArguments().getParcelable("BundleFragmentData");
        if (data instanceof RecommendedCollectionModel) {
            collection = (RecommendedCollectionModel) data;
        } else {
            file = (FileModel) data;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files, container, false);
        // Retained, so the files and the last response survive recreation.
        setRetainInstance(true);
        listView = view.findViewById(R.id.listview);
        view.findViewById(R.id.menu_button).setOnClickListener(this);

        // Inflated against the list for layout params but not attached; addHeaderView adds it.
        View headerView = inflater.inflate(R.layout.item_collection, listView, false);
        header = new CollectionViewHolder(headerView);
        header.avatarView.setOnClickListener(this);
        header.ownerNameView.setOnClickListener(this);
        // The header is not selectable, and it takes list position 0.
        listView.addHeaderView(headerView, null, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();
        // Files is null only on the first creation; a retained instance keeps its list and sends
        // no new request.
        if (files == null) {
            files = new ArrayList<>();
            if (collection != null) {
                requestFiles(1);
            } else {
                // Starting from a file, the collection is asked for by the file's user and
                // collection ids.
                new ContentApi(activity, this).fetchUserCollection(file.userId, file.collectionId);
            }
        }
        adapter = new FileListAdapter(files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPaginatorListener(this);
        listView.setPageSize(30);
        // After recreation the saved reply restores the paging state; a malformed reply is
        // ignored.
        if (response != null) {
            try {
                listView.applyPageInfo(response);
            } catch (JSONException ex) {
            }
        }
        activity.mainFragment.reset();
        showCollection();
        activity.setDrawerLocks(true, true);
    }

    private void requestFiles(int page) {
        // The last argument is true only for page 1.
        new CollectionFilesRequest((MessengerActivity) getActivity(), this)
                .requestCollectionFiles(collection.ownerId, collection.id, page, page == 1);
    }

    private void showCollection() {
        header.coverView.setDefaultImageResId(R.drawable.default_cover);
        header.avatarView.setDefaultImageResId(R.drawable.empty_profile_image);
        if (collection != null) {
            ((MainActivity) getActivity()).mainFragment.toolbar.setTitle(collection.name);
            header.nameView.setText(collection.name);
            header.filesCountView.setText(collection.filesCount + " archivos");
            header.ownerNameView.setText(collection.ownerName);
            // The cover spans the screen width at a 2.6 width-to-height ratio.
            header.coverView.setImageUrlWidthAndRatio(collection.coverPhoto, ErrorListener.getScreenWidth(getActivity()), 2.6F);
            header.avatarView.setImageUrl(collection.avatarUrl);
        }
    }

    @Override
    public final void onRequestError(int status) {
        // Hides the paging footer so a failed page shows no loading row.
        listView.footerView.setVisibility(View.GONE);
    }

    @Override
    public final void onJsonResult(String url, JSONObject json, ResponseDetails source) {
        // Until the collection is known, the only reply is the one to fetchUserCollection.
        if (collection == null) {
            try {
                collection = JsonHelper.Parsers.parser.parseRecommended(json);
            } catch (JSONException ex) {
                // On a parse failure the collection stays null, so the next reply is again parsed
                // as a collection.
                return;
            }
            // The collection reply carries no owner id, so the file's user id is used.
            collection.ownerId = file.userId;
            showCollection();
            requestFiles(1);
            return;
        }
        ArrayList<FileModel> results = JsonHelper.Parsers.parser.parseFileList(json);
        // Kept for onActivityCreated to restore paging after recreation.
        response = json;
        try {
            listView.applyPageInfo(json);
        } catch (JSONException ex) {
        }
        // The gallery's "go to collection" buttons need these.
        for (FileModel result : results) {
            // Each loaded file gets the collection's owner and id.
            result.userId = collection.ownerId;
            result.collectionId = collection.id;
        }
        files.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageRequested(int page) {
        requestFiles(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the list's adapter, which counts the header.
        FileModel item = (FileModel) listView.getAdapter().getItem(position);
        // The gallery gets every loaded file, not only images.
        openFile(files, item);
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) getActivity();
        if (view.getId() == R.id.menu_button) {
            activity.drawerLayout.openDrawer(Gravity.RIGHT);
        } else if (collection != null) {
            Bundle args = new Bundle();
            args.putParcelable("BundleFragmentData", collection);
            activity.showFragment(OwnerProfileFragment.class, args);
        }
    }
}
