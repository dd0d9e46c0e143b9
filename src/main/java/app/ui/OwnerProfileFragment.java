/*
 * Shows one owner's collections as a paged list and puts the owner's avatar and name into the main
 * fragment's bar. onCreate reads the collection model from the arguments. onActivityCreated then
 * either clears the back stack, when that model is missing, or starts the first fetch and builds
 * the list and header. Each page that ContentApi returns arrives in onJsonResult, is appended to
 * the shared items list and is redrawn through the adapter. onPageRequested fetches later pages
 * through the same loader, and a tapped collection opens CollectionFragment with the owner details
 * copied in.
 */
package app.ui;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import core.lite.Activity.MainActivity;
import core.lite.Model.RecommendedCollectionModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owner's profile: the avatar and name in the bar, then the owner's collections page by page.
 */
public class OwnerProfileFragment extends BaseFileFragment implements AdapterView.OnItemClickListener, ApiListener, PaginatorListener, View.OnClickListener {

    /**
     * Paged list view that asks this fragment for further pages and reads paging info from each
     * JSON result.
     */
    private PaginatedListView listView;
    /**
     * Collections loaded so far, across every page; the adapter shows this same list, so appending
     * to it and notifying the adapter is enough to show a new page.
     */
    private ArrayList<RecommendedCollectionModel> items;
    private ContentApi loader;
    private RecommendedCollectionModel collection;
    private RecommendedCollectionAdapter adapter;
    private ImageButton menuButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "BundleFragmentData" key is written by onItemClick when it opens the next
        // screen.
        collection = getArguments().getParcelable("BundleFragmentData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_files, container, false);
        // Retaining the instance keeps items and loader across a configuration change, so
        // onActivityCreated finds a non-empty list and does not fetch page 1 again.
        setRetainInstance(true);
        listView = v.findViewById(R.id.listview);
        menuButton = v.findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a model there is no owner to show, so every back stack entry is popped and the
        // method returns before any view or adapter is set up.
        if (collection == null) {
            FragmentManager fm = getActivity().getFragmentManager();
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
            return;
        } else if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            loader = new ContentApi((MessengerActivity) getActivity(), this);
            loader.fetchUserCollections(collection.ownerId, 1, true);
        }

        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setDrawerLocks(true, true);

        // A new adapter is built on each call, but it wraps the retained items list, so results
        // already loaded are shown again.
        adapter = new RecommendedCollectionAdapter(items, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPaginatorListener(this);
        listView.setPageSize(30);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The header is inflated without a parent and added to the main fragment's chip container
        // after reset() has run.
        View headerView = inflater.inflate(R.layout.activity_profile, null);
        MediaImageView image = headerView.findViewById(R.id.profile_image);
        TextView name = headerView.findViewById(R.id.name);
        image.setDefaultImageResId(R.drawable.empty_profile_image);
        image.setImageUrl(collection.avatarUrl);
        name.setText(collection.ownerName);
        mainActivity.mainFragment.reset();
        mainActivity.mainFragment.setBarColor(2131558437);
        mainActivity.mainFragment.titleText.setVisibility(View.GONE);
        mainActivity.mainFragment.chipContainer.addView(headerView);
        mainActivity.mainFragment.menuResId = 2131689476;
    }

    @Override
    public final void onRequestError(int status) {
    }

    @Override
    public final void onJsonResult(String url, JSONObject json, ResponseDetails response) {
        ArrayList<RecommendedCollectionModel> results = JsonHelper.Parsers.parser.parseRecommendedList(json);

        try {
            // A JSONException here leaves the paging state as it was, but the parsed results are
            // still appended below.
            listView.applyPageInfo(json);
        } catch (JSONException ignored) {

        }

        items.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) getActivity()).drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public final void onPageRequested(int page) {
        // Later pages reuse the loader made for page 1 and pass false where the first request
        // passed true.
        loader.fetchUserCollections(collection.ownerId, page, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendedCollectionModel item = (RecommendedCollectionModel) listView.getAdapter().getItem(position);
        // The list items are changed in place, so they carry the owner's id, avatar and name into
        // the next screen.
        item.ownerId = collection.ownerId;
        item.avatarUrl = collection.avatarUrl;
        item.ownerName = collection.ownerName;

        Bundle data = new Bundle();
        data.putParcelable("BundleFragmentData", item);
        ((MainActivity) getActivity()).showFragment(CollectionFragment.class, data, true, true);
    }
}
