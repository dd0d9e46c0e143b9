package app.ui;

import android.support.v7.widget.Toolbar;

public interface ToolbarCallback {

	void onBackPressed();

	void onNavigateUp();

	void attachToolbar(Toolbar toolbar);
}
