/*
 * Callback that receives the clicked MenuItem.
 */
package app.ui;

import android.view.MenuItem;

public interface MenuItemListener {
	void onMenuItemClick(final MenuItem mi);
}
