/*
 * Adapts the platform's Application.ActivityLifecycleCallbacks to a LifecycleCallbacks delegate.
 * Each of the seven lifecycle overrides passes its activity and bundle, unchanged, to the same
 * method on the delegate. The registrar is stored next to the delegate at construction.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityCallbackBridge implements Application.ActivityLifecycleCallbacks {
    private ActivityLifecycleHelper.LifecycleRegistrar hook;
    /**
     * Every override dereferences this without a null check, so a bridge built with a null
     * delegate fails at its first callback.
     */
    private ActivityLifecycleHelper.LifecycleCallbacks delegate;

    ActivityCallbackBridge(ActivityLifecycleHelper.LifecycleRegistrar hook,
                           ActivityLifecycleHelper.LifecycleCallbacks delegate) {
        this.hook = hook;
        this.delegate = delegate;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        delegate.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        delegate.onActivityStarted(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        delegate.onActivityResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        delegate.onActivityPaused(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        delegate.onActivityStopped(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        delegate.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        delegate.onActivityDestroyed(activity);
    }
}
