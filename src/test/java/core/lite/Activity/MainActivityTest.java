package core.lite.Activity;

import static app.ui.AppHost.settle;
import static app.ui.AppHost.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.ui.AboutFragment;
import app.ui.AppHost;
import app.ui.CollectionsFragment;
import app.ui.FileListFragment;
import app.ui.PaginatedListView;
import app.ui.RecommendedCollectionFragment;
import app.ui.StorageUtils;
import core.lite.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startShowsCollectionsFromTheServer() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof CollectionsFragment);
        PaginatedListView list = activity.findViewById(R.id.listView);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertTrue(list.getAdapter().getCount() > 1);
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.drawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        // The right drawer is locked and hosts the recommended list, filled from the server.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(Gravity.RIGHT));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.right_drawer) instanceof RecommendedCollectionFragment);
        ListView recommended = activity.rightNavigationView.findViewById(R.id.listView);
        AppHost.waitFor(() -> recommended.getAdapter().getCount() > 0);
        assertTrue(recommended.getAdapter().getCount() > 0);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackReturns() throws Exception {
        MainActivity activity = AppHost.startMain(new Intent()).get();
        // The hamburger opens the left drawer; Back then only closes it.
        Toolbar toolbar = activity.findViewById(R.id.search_toolbar);
        ArrayList<View> hamburger = new ArrayList<>();
        toolbar.findViewsWithText(hamburger, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        hamburger.get(0).performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertTrue(shown(activity) instanceof CollectionsFragment);
        assertFalse(activity.isFinishing());

        activity.leftNavigationView.getMenu().performIdentifierAction(R.id.nav_my_collection, 0);
        settle(activity);
        assertTrue(shown(activity) instanceof FileListFragment);
        activity.onBackPressed();
        settle(activity);
        assertTrue(shown(activity) instanceof CollectionsFragment);

        activity.leftNavigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        settle(activity);
        assertTrue(shown(activity) instanceof AboutFragment);
        activity.onBackPressed();
        settle(activity);
        assertTrue(shown(activity) instanceof CollectionsFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutStoresTheChosenStorageAndShowsItsFolder() throws Exception {
        File card = folder.newFolder("sdcard");
        StorageUtils.storageLocations.put("externalSdCard", card);
        try {
            MainActivity activity = AppHost.startMain(new Intent()).get();
            activity.leftNavigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
            settle(activity);
            TextView path = activity.findViewById(R.id.new_locationPath);
            ((RadioButton) activity.findViewById(R.id.internal_drive)).performClick();
            assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("internal", false));
            assertTrue(path.getText().toString().startsWith(Environment.getExternalStorageDirectory() + "/Download/"));
            ((RadioButton) activity.findViewById(R.id.external_drive)).performClick();
            assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("internal", true));
            assertTrue(path.getText().toString().startsWith(card.getPath() + "/"));
        } finally {
            StorageUtils.storageLocations.remove("externalSdCard");
        }
    }

    @Test
    public void rotationRecreatesTheScreenAndRestoresTheLastFragment() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startMain(new Intent());
        MainActivity before = controller.get();
        before.leftNavigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        settle(before);
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertTrue(shown(after) instanceof AboutFragment);
        assertNotNull(after.findViewById(R.id.new_locationPath));
        // The right drawer keeps its one restored recommended list.
        assertEquals(1, after.getFragmentManager().getFragments().stream().filter(f -> f instanceof RecommendedCollectionFragment).count());
    }
}
