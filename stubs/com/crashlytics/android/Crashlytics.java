package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the crash-reporting kit's entry class (the real kit is not available to this build).
 * It keeps what it is told (keys and exceptions) in memory; it sends nothing and writes no files.
 */
public class Crashlytics {

    private static Crashlytics instance;

    public final CrashlyticsCore core;
    public final Map<String, String> keys = Collections.synchronizedMap(new HashMap<String, String>());
    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /** The kit built last, or a default one when none was built. */
    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics(new CrashlyticsCore.Builder().build());
        }
        return instance;
    }

    public static void setString(String key, String value) {
        getInstance().keys.put(key, value);
    }

    public static void logException(Throwable throwable) {
        getInstance().exceptions.add(throwable);
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder() {
        }

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            Crashlytics crashlytics = new Crashlytics(core);
            synchronized (Crashlytics.class) {
                instance = crashlytics;
            }
            return crashlytics;
        }
    }
}
