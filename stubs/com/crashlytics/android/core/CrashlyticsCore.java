package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the crash-reporting kit's core (the real kit is not available to this build).
 * It keeps the logged lines in memory, unless disabled; it sends nothing and writes no files.
 */
public class CrashlyticsCore {

    private final boolean disabled;

    public final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void log(String message) {
        if (!disabled) {
            lines.add(message);
        }
    }

    public static class Builder {

        private boolean disabled;

        public Builder() {
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
