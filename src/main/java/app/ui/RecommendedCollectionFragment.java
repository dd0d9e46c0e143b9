/*
 * Shows up to fifty recommended collections in a list and opens one when tapped. On first attach
 * it asks ContentApi for the default recommendations. The JSON reply is parsed, shuffled and
 * appended to the items list that the adapter displays. A tap hands the chosen model to
 * CollectionFragment through MainActivity and closes the right drawer.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import core.lite.Activity.MainActivity;
import core.lite.Model.RecommendedCollectionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONObject;

public final class RecommendedCollectionFragment extends BaseFileFragment implements ApiListener, AdapterView.OnItemClickListener {
    private ArrayList<RecommendedCollectionModel> items = new ArrayList<>();
    private ListView listView;
    private RecommendedCollectionAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        // The retained instance keeps items across configuration changes, which lets the empty
        // check in onActivityCreated skip a refetch.
        setRetainInstance(true);
        listView = rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (items.isEmpty()) {
            new ContentApi((MessengerActivity) getActivity(), this).fetchDefaultRecommended();
        }
        // The adapter wraps this same items list, so later appends appear after
        // notifyDataSetChanged.
        adapter = new RecommendedCollectionAdapter(items, true);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onRequestError(final int status) {
    }

    @Override
    public final void onJsonResult(final String url, final JSONObject json, final ResponseDetails response) {
        ArrayList<RecommendedCollectionModel> objects = JsonHelper.Parsers.parser.parseRecommendedList(json);
        long seed = System.nanoTime();
        // Seeding from nanoTime gives a different order for each response, so each load keeps a
        // different subset.
        Collections.shuffle(objects, new Random(seed));
        // Caps the added entries at 50: an 80-item reply adds 50, a 10-item reply adds all 10;
        // entries are appended and never cleared.
        for (int i = 0, size = Math.min(objects.size(), 50); i < size; i++)
            items.add(objects.get(i));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putParcelable("BundleFragmentData", (RecommendedCollectionModel) listView.getAdapter().getItem(position));
        ((MainActivity) getActivity()).showFragment(CollectionFragment.class, args, true, true);
        ((MainActivity) getActivity()).drawerLayout.closeDrawer(Gravity.RIGHT);
    }
}
