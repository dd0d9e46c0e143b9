/*
 * Wraps the application context and, on API 14 or newer, creates a registrar that attaches
 * LifecycleCallbacks subclasses to the application's activity lifecycle events. Each registration
 * wraps the callbacks in an ActivityCallbackBridge, registers that bridge with the Application,
 * and keeps it in a set held by the registrar. On older APIs the lifecycle field stays null, so
 * callers must check it before registering.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;

public final class ActivityLifecycleHelper {
    private final Application application;
    public ActivityLifecycleHelper.LifecycleRegistrar lifecycle;

    public ActivityLifecycleHelper(Context context) {
        // The application context is cast to Application because the registrar needs it to call
        // registerActivityLifecycleCallbacks.
        this.application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.lifecycle = new ActivityLifecycleHelper.LifecycleRegistrar(this.application);
        }
    }

    public static final class LifecycleRegistrar {
        final public HashSet callbacks = new HashSet();
        public final Application application;

        LifecycleRegistrar(Application app) {
            this.application = app;
        }

        @TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public final boolean register(ActivityLifecycleHelper.LifecycleCallbacks callbacks) {
            if (this.application != null) {
                ActivityCallbackBridge callbackBridge = new ActivityCallbackBridge(this, callbacks);
                this.application.registerActivityLifecycleCallbacks(callbackBridge);
                this.callbacks.add(callbackBridge);
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Every hook has an empty body, so a subclass overrides only the events it needs.
     */
    public static abstract class LifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
