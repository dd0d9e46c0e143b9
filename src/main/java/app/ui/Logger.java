package app.ui;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * The crash kit's start-up call and its debug lines.
 */
final class Logger {

    private static Crashlytics kit;

    /**
     * Keeps the kit that the application built.
     */
    static void init(Context context, Crashlytics crashlytics) {
        kit = crashlytics;
    }

    /**
     * A debug line whose arguments were stripped, so it does nothing.
     */
    static void log() {
    }
}
