/*
 * Exercises search from the toolbar: search opens the search box through the menu, types a query
 * and fires the search editor action, and results waits until the result list holds an exact
 * number of rows. The activity is started by the first search and kept in the field, so later
 * searches in the same test type into the same activity. openFilters runs two searches to reach a
 * results screen with the filter button, then opens FilterDialog and finds it by its tag. The
 * expected row counts are the server's answers for each query and filter.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;

/** The toolbar's search box, the results screen and the filter dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Null until the first search; each test gets a fresh instance of this class, so each test
     * starts its own activity.
     */
    private MainActivity activity;

    private EditText search(String query) throws Exception {
        if (activity == null) {
            activity = AppHost.startMain(new Intent()).get();
        }
        // The shadow clicks the search menu item so the box exists before it is looked up.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        EditText box = activity.findViewById(R.id.search_box);
        box.setText(query);
        // Firing IME_ACTION_SEARCH reaches the box's editor action listener as the keyboard's
        // search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return box;
    }

    /** Waits for count rows (the adapter also counts the loading footer). */
    private PaginatedListView results(int count) {
        AppHost.waitFor(() -> activity.findViewById(R.id.searchList) != null
                && ((PaginatedListView) activity.findViewById(R.id.searchList)).getAdapter().getCount() - 1 == count);
        PaginatedListView list = activity.findViewById(R.id.searchList);
        assertEquals(count, list.getAdapter().getCount() - 1);
        return list;
    }

    private FilterDialog openFilters() throws Exception {
        search("Lisboa");
        results(4);
        // The filter button shows once a query is typed in place on the results screen.
        search("01");
        // Typing 01 on the results screen gives 30 rows and brings up the filter button.
        results(30);
        activity.findViewById(R.id.action_filters).performClick();
        // The dialog is added under the tag dialog_filters, which is how both the wait and the
        // return find it.
        AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("dialog_filters") != null);
        return (FilterDialog) activity.getFragmentManager().findFragmentByTag("dialog_filters");
    }

    @Test
    public void queryShowsMatchesAndAppendsTheNextPage() throws Exception {
        search("01");
        PaginatedListView list = results(30);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchFragment);
        for (int i = 0; i < 30; i++) {
            assertTrue(((FileModel) list.getAdapter().getItem(i)).name.contains("01"));
        }
        // Selecting row 29, the last, and laying out the window at 1080 by 1920 brings the list to
        // its end, which loads the next page: 30 rows become 35.
        list.setSelection(29);
        View root = activity.findViewById(android.R.id.content).getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        results(35);
    }

    @Test
    public void typeFilterReloadsWithOnlyThatType() throws Exception {
        FilterDialog dialog = openFilters();
        ViewGroup types = dialog.getView().findViewById(R.id.filterView);
        for (int i = 0; i < types.getChildCount(); i++) {
            View radio = types.getChildAt(i).findViewById(R.id.radio);
            // The == check holds only when the tag is the very TYPE_PICTURES object.
            if (radio.getTag() == FileType.TYPE_PICTURES) {
                radio.performClick();
            }
        }
        dialog.getView().findViewById(R.id.btnApply).performClick();
        // With pictures chosen, the reload returns 10 rows and every one has the media type Image.
        PaginatedListView list = results(10);
        for (int i = 0; i < 10; i++) {
            assertEquals("Image", ((FileModel) list.getAdapter().getItem(i)).mediaType);
        }
        // Applying valid filters dismisses the dialog, so its tag no longer finds a fragment.
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog_filters"));
    }

    @Test
    public void minAboveMaxKeepsTheDialogWithItsError() throws Exception {
        FilterDialog dialog = openFilters();
        EditText min = dialog.getView().findViewById(R.id.minSizeInput);
        // A minimum of 5 above a maximum of 1 is rejected.
        min.setText("5");
        ((EditText) dialog.getView().findViewById(R.id.maxSizeInput)).setText("1");
        dialog.getView().findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the dialog is still showing and the error sits on the minimum
        // field.
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("El tama\u00f1o del archivo no es v\u00e1lido", min.getError().toString());
    }

    @Test
    public void blankQueryPutsTheErrorOnTheBox() throws Exception {
        // A query of only spaces counts as blank.
        EditText box = search("   ");
        assertEquals("Por favor, introduce la frase de búsqueda exacta", box.getError().toString());
        // The container still holds CollectionsFragment, so no results screen was opened for the
        // blank query.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof CollectionsFragment);
    }
}
