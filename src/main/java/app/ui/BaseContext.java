package app.ui;

import android.content.Context;

/**
 * The kit's handle on the host's Android Context.
 */
public abstract class BaseContext {
    public abstract Context getContext();
}
