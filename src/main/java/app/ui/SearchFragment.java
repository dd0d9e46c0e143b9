/*
 * Runs a paged file search for the "query" argument and shows the results, narrowed by a
 * FilterModel. loadResults wires the adapter and paginator and requests page 1 when no items are
 * held. It then reapplies saved page info and sets the toolbar title to the query. onJsonResult
 * replaces the items on a first or empty page and appends on later ones. A filter change reruns
 * page 1, and tapping the empty view reruns loadResults.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;
import core.lite.Model.FileSearchModel;
import core.lite.Model.FilterModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends BaseFileFragment
        implements ApiListener, PaginatorListener, FilterListener,
                   AdapterView.OnItemClickListener, View.OnClickListener {

    private PaginatedListView listView;
    String query;
    private TextView messageView;

    /**
     * Content api.
     */
    ContentApi loader;
    /**
     * Pagination
     */
    private JSONObject response;
    private ArrayList<FileSearchModel> items;
    private FileSearchAdapter adapter;

    /**
     * Model
     */
    FilterModel filter;
    private LinearLayout emptyView;
    private ImageView iconView;
    private String TAG = "SearchFragment";

    public SearchFragment () {
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The fragment must be created with an arguments bundle, or this call fails on null.
        query = args.getString("query");
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        emptyView = view.findViewById(R.id.searchEmpty);
        emptyView.setOnClickListener(this);
        iconView = view.findViewById(R.id.searchImage);
        messageView = view.findViewById(R.id.searchMessage);
        listView = view.findViewById(R.id.searchList);
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadResults();
    }

    private void loadResults () {
        MainActivity activity = (MainActivity) getActivity();
        activity.setDrawerLocks(true, false);
        // items is null only on the first creation. The retained instance keeps items and filter,
        // and filter starts as FilterModel(1).
        if (items == null) {
            items = new ArrayList<>();
            filter = new FilterModel(1);
        }
        Context context = getActivity().getBaseContext();
        // The adapter is rebuilt over the same items list, so retained results reappear without a
        // new request.
        adapter = new FileSearchAdapter(context, items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setPaginatorListener(this);
        listView.setPageSize(30);

        // A request is sent only when no items are held. A retry after an empty result therefore
        // refetches page 1 with the current filter.
        if (items.isEmpty()) {
            loader = new ContentApi((MessengerActivity) getActivity(), this);
            loader.searchFiles(query, filter, 1, true);
        }
        // The stored last response restores paginator state after recreation. A parse error is
        // ignored.
        if (response != null) {
            try {
                listView.applyPageInfo(response);
            } catch (JSONException ex) {
            }
        }
        activity.mainFragment.reset();
        activity.setDrawerLocks(true, false);
        activity.mainFragment.titleText.setText(query);
        activity.mainFragment.menuResId = 2131689475;
    }

    @Override
    public final void onRequestError (int status) {
        // The footer is hidden for every error. The empty view is shown only for the no-network
        // status.
        listView.footerView.setVisibility(View.GONE);
        if (status == HttpHeaders.ResponseCode.RESPONSE_NO_NETWORK_ERROR.statusCode) {
            iconView.setImageResource(R.drawable.rounded_nowifi);
            messageView.setText("No hay conexión a Internet. \nTap para actualizar.");
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public final void onFilterChanged (FilterModel filterModel) {
        /**
         * Filter changed, apply filter to the list.
         */
        filter = filterModel;
        // This reuses the loader created by an earlier loadResults and always restarts at page 1
        // with the new filter.
        loader.searchFiles(query, filter, 1, true);
    }

    @Override
    public final void onJsonResult (String url, JSONObject json, ResponseDetails source) {
        ArrayList<FileSearchModel> results = ImageLoader.parseFileSearchList(json);
        try {
            response = json;
            listView.applyPageInfo(json);
        } catch (JSONException ex) {
        }
        // pageNumber is read after applyPageInfo(json) has run. For example, a page-1 response
        // after a filter change clears the old items first, while a page-3 response with 30
        // results is appended. An empty response on any page clears the whole list.
        if (results.size() == 0 || listView.pageNumber == 1) {
            // Empty result or first page: reset the list.
            items.clear();
            // The no-results message is set even on a non-empty first page, but the empty view
            // shows only while items is empty.
            messageView.setText("No se han conseguido resultados.");
            listView.setEmptyView(emptyView);
            listView.setAdapter(adapter);
        }
        items.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        FileModel item = (FileModel) listView.getAdapter().getItem(position);
        // openFile receives the full result list along with the tapped item.
        openFile(items, item);
    }

    @Override
    public final void onPageRequested (int page) {
        // Later pages keep the same query and filter. Only the page number changes.
        loader.searchFiles(query, filter, page, false);
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.searchEmpty:
                // The retry reruns the whole setup, which fetches page 1 only when items is still
                // empty.
                loadResults();
                break;
        }
    }

}
