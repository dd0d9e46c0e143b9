/*
 * Sets up Crashlytics crash reporting when the process starts, passes it to Logger, and stores the
 * application object in a static field. Other code can then reach the application and show toasts
 * pinned to the top of the screen.
 */
package app.ui;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

/**
 * Initializes crash reporting and keeps the application instance.
 */
public class App extends Application {

	private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();

	    Crashlytics crashlytics = new Crashlytics.Builder()
			    .core(new CrashlyticsCore.Builder().disabled(false).build())
			    .build();

	    // Initialize logging
	    Logger.init(this, crashlytics);

	    // Assigned only here, so getInstance returns null until onCreate has run.
	    instance = this;
    }

	public static App getInstance(){
		return instance;
	}

	public final void showToast(final String message, boolean isShort){
		// A null message shows nothing.
		if(message != null){
			int duration = isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
			Toast t = Toast.makeText(getBaseContext(), message, duration);
			// The toast sits at the top, offset down by a dimension read from resources.
			t.setGravity(Gravity.TOP, 0,
					(int) getResources().getDimension(2131361908));
			t.show();
		}
	}
}
