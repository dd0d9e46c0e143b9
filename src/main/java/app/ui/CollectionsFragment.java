/*
 * Shows a paged list of recommended collections. The first page is requested in onActivityCreated,
 * and only when the retained list is empty. Every page delivered to onJsonResult is appended to
 * the same collections list. The list's paginator asks for later pages through onPageRequested. A
 * no-network error or an empty page shows a tappable empty view that asks for page 1 again.
 * Tapping a row opens CollectionFragment with that row's model as a parcelable argument.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.lite.Activity.MainActivity;
import core.lite.Model.RecommendedCollectionModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionsFragment extends BaseFileFragment
        implements AdapterView.OnItemClickListener, ApiListener, PaginatorListener,
                   View.OnClickListener {

    private LinearLayout emptyView;
    private ImageView iconView;
    private TextView messageView;
    private ArrayList<RecommendedCollectionModel> collections;

    /**
     * Pagination.
     */
    private JSONObject response;
    private RecommendedCollectionAdapter adapter;
    private PaginatedListView listView;
    private ContentApi loader;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.layout_fragment, container, false);
        // A retained instance keeps collections, response and loader across activity recreation,
        // so onActivityCreated can reuse them instead of fetching again.
        setRetainInstance(true);

        emptyView = view.findViewById(R.id.recommendedCollectionsEmpty);
        iconView = view.findViewById(R.id.collectionImage);
        messageView = view.findViewById(R.id.collectionMessage);

        listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setPaginatorListener(this);

        emptyView.setOnClickListener(this);

        View headerSpacing = inflater.inflate(
                R.layout.layout_header_spacing, listView, false);
        // The header is added with isSelectable false. It shifts item positions by one, which is
        // why onItemClick reads through listView.getAdapter() rather than indexing collections
        // directly.
        listView.addHeaderView(headerSpacing, null, false);

        ((MainActivity) getActivity()).setDrawerLocks(true, false);
        return view;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a first creation or an empty retained list triggers a fetch. The loader used by
        // onPageRequested is created here or in onClick.
        if (collections == null || collections.isEmpty()) {
            collections = new ArrayList<>();
            MessengerActivity activity = (MessengerActivity) getActivity();
            loader = new ContentApi(activity, this);
            loader.fetchRecommendedCollections(1, true);
        }
        // A new adapter is built over the same collections list on each recreation, so earlier
        // pages stay visible and later appends show up after notifyDataSetChanged.
        adapter = new RecommendedCollectionAdapter(collections, false);
        listView.setAdapter(adapter);
        adapter.listener = this;

        // The last stored page response restores the paginator state after recreation. A
        // JSONException is ignored and leaves that state as it was.
        if (response != null) {
            try {
                listView.applyPageInfo(response);
            } catch (JSONException ex) {
            }
        }
        // Set selected tab and activity title.
        MainActivity activity = (MainActivity) getActivity();
        activity.mainFragment.reset();
        activity.mainFragment.toolbar.setTitle(TitleStrings.collections);
        activity.mainFragment.menuResId = 2131689476;
        activity.leftNavigationView.getMenu().findItem(R.id.nav_recommended).setChecked(true);
        if (activity.rightNavigationView != null) {
            activity.drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    activity.rightNavigationView);
        }
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        RecommendedCollectionModel item = (RecommendedCollectionModel)
                listView.getAdapter().getItem(position);
        args.putParcelable("BundleFragmentData", item);
        MainActivity activity = (MainActivity) getActivity();
        activity.showFragment(CollectionFragment.class, args);
    }

    @Override
    public final void onRequestError (int status) {
        // Only the no-network status changes the UI. Other error codes leave the list as it is.
        if (status == HttpHeaders.ResponseCode.RESPONSE_NO_NETWORK_ERROR.statusCode) {
            messageView.setText("No hay conexión a Internet. \nTap para actualizar.");
            iconView.setImageResource(R.drawable.rounded_nowifi);
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public final void onJsonResult (String url, JSONObject json, ResponseDetails source) {
        ArrayList<RecommendedCollectionModel> results = JsonHelper.Parsers.parser.
                parseRecommendedList(json);
        // The empty view appears only while the list has no items, so the no-results message is
        // seen only when nothing has loaded yet.
        if (results.isEmpty()) {
            messageView.setText("No se han conseguido resultados.");
            iconView.setImageResource(R.drawable.rounded_noresult);
            listView.setEmptyView(emptyView);
        }
        // The response is kept so that onActivityCreated can reapply its page info after
        // recreation.
        response = json;
        try {
            listView.applyPageInfo(json);
        } catch (JSONException ex) {
        }
        // Each page is appended to the end. Page 1 after a retry tap is appended too, because
        // nothing clears the list first.
        collections.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageRequested (int page) {
        loader.fetchRecommendedCollections(page, false);
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.recommendedCollectionsEmpty:
                MessengerActivity activity = (MessengerActivity) getActivity();
                // A tap on the empty view builds a new loader and requests page 1 again.
                loader = new ContentApi(activity, this);
                loader.fetchRecommendedCollections(1, true);
                break;
        }
    }
}
