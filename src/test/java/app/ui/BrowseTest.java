/*
 * Drives MainActivity through user actions against the local API server: searching from the
 * toolbar, tapping list rows, swiping the gallery pager, opening the right drawer and pressing
 * download buttons. Each test builds its screen with AppHost.startMain, then runs the main looper
 * with AppHost.waitFor or AppHost.settle until asynchronous loads and drawer animations finish.
 * Shared helpers set the network state on the shadowed ConnectivityManager, run a search, and open
 * the file gallery with hand-built arguments.
 */
package app.ui;

import static app.ui.AppHost.settle;
import static app.ui.AppHost.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import core.lite.Activity.MainActivity;
import core.lite.Model.FileModel;
import core.lite.Model.RecommendedCollectionModel;
import core.lite.R;

/** Browsing as a user does it, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Types the query in the toolbar's search box and presses the keyboard's search key. */
    private static PaginatedListView search(MainActivity activity, String query) {
        activity.mainFragment.searchInput.setText(query);
        activity.mainFragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> shown(activity) instanceof SearchFragment);
        PaginatedListView list = shown(activity).getView().findViewById(R.id.searchList);
        // More than two items means the first page of results has arrived; callers then read
        // positions 0 and 1 as files.
        AppHost.waitFor(() -> list.getAdapter().getCount() > 2);
        return list;
    }

    /** With no network the empty view shows the message, and a tap on it loads page 1. */
    @Test
    public void collectionsOfflineShowMessageAndRetryOnTap() throws Exception {
        // The network is cut before start, so the very first page load already sees no connection
        // and the fragment shows its empty view.
        setNetwork(false);
        MainActivity activity = AppHost.startMain(new Intent()).get();
        View view = shown(activity).getView();
        PaginatedListView list = view.findViewById(R.id.listView);
        View empty = view.findViewById(R.id.recommendedCollectionsEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(((TextView) view.findViewById(R.id.collectionMessage)).getText().toString().startsWith("No hay conexión"));
        // The connection returns before the tap, so the retry from the empty view reaches the
        // server; more than 30 items means page 1's 30 collections are in, plus the list's extra
        // rows.
        setNetwork(true);
        empty.performClick();
        AppHost.waitFor(() -> list.getAdapter().getCount() > 30);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** From a collection's menu button the right drawer opens; a tap there opens that collection and closes it. */
    @Test
    public void rightDrawerTapOpensCollectionAndClosesDrawer() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        PaginatedListView list = shown(activity).getView().findViewById(R.id.listView);
        AppHost.waitFor(() -> list.getAdapter().getCount() > 30);
        // Position 1 is the first collection, since position 0 of this list is its header.
        list.performItemClick(null, 1, 1);
        AppHost.waitFor(() -> shown(activity) instanceof CollectionFragment);
        Fragment first = shown(activity);
        first.getView().findViewById(R.id.menu_button).performClick();
        // Lets the drawer's slide animation run its frames, so isDrawerOpen reports the settled
        // state.
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        ListView drawer = activity.getFragmentManager().findFragmentById(R.id.right_drawer).getView().findViewById(R.id.listView);
        AppHost.waitFor(() -> drawer.getAdapter().getCount() > 0);
        // The first drawer entry is kept so its name can be compared with the collection screen
        // that opens.
        RecommendedCollectionModel item = (RecommendedCollectionModel) drawer.getAdapter().getItem(0);
        drawer.performItemClick(null, 0, 0);
        // Both screens are CollectionFragment, so only a new instance shows that the tap replaced
        // the first one.
        AppHost.waitFor(() -> shown(activity) instanceof CollectionFragment && shown(activity) != first);
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertEquals(item.name, ((TextView) shown(activity).getView().findViewById(R.id.collection_name)).getText().toString());
    }

    /** An owner's screen opened without its collection goes back to the list instead of failing. */
    @Test
    public void ownerScreenWithoutCollectionGoesBack() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        // Empty arguments carry no collection, which sends the screen back to CollectionsFragment.
        activity.showFragment(OwnerProfileFragment.class, new Bundle());
        settle(activity);
        assertTrue(shown(activity) instanceof CollectionsFragment);
    }

    /** Tapping an Image result opens the gallery at that file; a swipe moves on to the next. */
    @Test
    public void imageResultOpensGalleryAndSwipeMovesOn() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        PaginatedListView list = search(activity, "Lisboa");
        // Result position 1 is "Lisboa 02.jpg", so the gallery starts at pager index 1.
        list.performItemClick(null, 1, 1);
        AppHost.waitFor(() -> shown(activity) instanceof FileViewerFragment);
        View gallery = shown(activity).getView();
        ViewPager pager = gallery.findViewById(R.id.pager);
        TextView name = gallery.findViewById(R.id.fileViewerName);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Lisboa 02.jpg", name.getText().toString());
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        // A drag from 10 px inside the right edge to the middle and on to x 10 over 30 ms,
        // released there, pulls in the next page, moving the index from 1 to 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, pager.getWidth() / 2, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Lisboa 03.jpg", name.getText().toString());
    }

    /** Opens the gallery on files with a start file that is not among them, as after its arguments are restored. */
    private static View gallery(MainActivity activity, ArrayList<FileModel> files) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundlefilelist", files);
        // A fresh FileModel is not among the listed files, so the gallery has no start file to
        // open at.
        args.putParcelable("bundlefile", new FileModel());
        args.putBoolean("bundleisremote", true);
        activity.showFragment(FileViewerFragment.class, args);
        // Runs the transaction now, so the fragment's view exists when it is returned.
        activity.getFragmentManager().executePendingTransactions();
        return shown(activity).getView();
    }

    /** A gallery whose start file is missing opens at the first file; with no files "Descargar" does nothing. */
    @Test
    public void galleryWithoutItsStartFileOpensAtTheFirst() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        PaginatedListView list = search(activity, "Lisboa");
        gallery(activity, new ArrayList<>()).findViewById(R.id.buttonFileViewerAction).performClick();
        // Idling lets any dialog the tap posted be added before the lookup, so a null result shows
        // no download dialog opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("dialog_download"));
        ArrayList<FileModel> files = new ArrayList<>();
        // The first two search results become the gallery's files, so opening at the first shows
        // "Lisboa 01.jpg".
        files.add((FileModel) list.getAdapter().getItem(0));
        files.add((FileModel) list.getAdapter().getItem(1));
        View view = gallery(activity, files);
        assertEquals("Lisboa 01.jpg", ((TextView) view.findViewById(R.id.fileViewerName)).getText().toString());
        view.findViewById(R.id.buttonFileViewerAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a file shown, the same button now opens the download dialog.
        assertTrue(activity.getFragmentManager().findFragmentByTag("dialog_download") != null);
    }

    /** "Descargar" shows the no-space toast without free space, and with it starts DownloadService with the file. */
    @Test
    public void downloadDialogChecksSpaceThenStartsService() throws Exception {
        // External storage is mounted but has no StatFs stats registered yet, and the toast
        // assertion below expects that to count as no free space.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = AppHost.startMain(new Intent()).get();
        PaginatedListView list = search(activity, "Receta");
        FileModel file = (FileModel) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("dialog_download") != null);
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("dialog_download");
        dialog.getView().findViewById(R.id.btnDownload).performClick();
        assertEquals("No hay suficiente espacio de memoria.", ShadowToast.getTextOfLatestToast());

        // Registers 100000 blocks, all free and available, for the storage directory, so the
        // second tap passes the space check.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Clears earlier starts, so the next started service read below is the one this tap
        // triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        list.performItemClick(null, 0, 0);
        // The dialog tag is reused, so waiting for a different fragment instance shows the second
        // dialog is up.
        AppHost.waitFor(() -> activity.getFragmentManager().findFragmentByTag("dialog_download") != dialog);
        activity.getFragmentManager().findFragmentByTag("dialog_download").getView().findViewById(R.id.btnDownload).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // The started intent carries the tapped file under "DownloadItem", compared by its fileId.
        assertEquals(file.fileId, ((FileModel) started.getParcelableExtra("DownloadItem")).fileId);
    }
}
