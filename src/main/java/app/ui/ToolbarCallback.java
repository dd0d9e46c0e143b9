/*
 * Host actions a toolbar needs: going back, opening the drawer and taking a Toolbar to attach.
 */
package app.ui;

import android.support.v7.widget.Toolbar;

public interface ToolbarCallback {

	void onBackPressed();

	void openNavigationDrawer();

	void attachToolbar(Toolbar toolbar);
}
