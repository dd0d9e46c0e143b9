/*
 * Hands every item picked in the navigation drawer to the main activity, which decides what to
 * show for it.
 */
package app.ui;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import core.lite.Activity.MainActivity;

public final class DrawerNavigationListener
        implements NavigationView.OnNavigationItemSelectedListener {
    private MainActivity activity;

    public DrawerNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        activity.selectDrawerItem(item);
        // Returning true tells the drawer to show the item as selected.
        return true;
    }
}
