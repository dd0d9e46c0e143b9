package core.lite.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AppHost;
import app.ui.CollectionsFragment;
import app.ui.PaginatedListView;
import core.lite.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    }
}
