/*
 * Dialog button handler that launches an activity for a result from the Fragment or the Activity
 * it was built with, then dismisses the dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

public final class ActivityLaunchClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    /**
     * Each constructor sets exactly one of activity and fragment and leaves the other null.
     */
    private final Fragment fragment;
    private final Intent intent;
    /**
     * Returned to the host's onActivityResult so it can tell which launch came back.
     */
    private final int requestCode;

    public ActivityLaunchClickListener(final Activity activity,
                                       final Intent intent,
                                       final int requestCode) {
        this.activity = activity;
        this.fragment = null;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    public ActivityLaunchClickListener(final Fragment fragment,
                                       final Intent intent,
                                       final int requestCode) {
        this.activity = null;
        this.fragment = fragment;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        try {
            // The fragment is checked first so it receives the result; a null intent launches
            // nothing but still dismisses.
            if (intent != null && fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (intent != null) {
                activity.startActivityForResult(intent, requestCode);
            }
            // Runs only if the launch did not throw, so the dialog stays open when no app handles
            // the intent.
            dialog.dismiss();
        } catch (final ActivityNotFoundException notFound) {
            // No activity can handle the intent; ignore
        }
    }
}
