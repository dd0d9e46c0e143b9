/*
 * Unchecked exception that carries either a message, nothing, or a Crashlytics missing-dependency
 * exception as its cause.
 */
package app.ui;

import com.crashlytics.android.core.CrashlyticsMissingDependencyException;

public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String s) {
        super(s);
    }

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(CrashlyticsMissingDependencyException e) {
        super(e);
    }
}
