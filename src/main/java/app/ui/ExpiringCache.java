/*
 * Holds a map from String to Long together with a size limit and a time-to-live in milliseconds,
 * all fixed by the chosen constructor.
 */
package app.ui;

import android.support.v4.util.SimpleArrayMap;

public final class ExpiringCache {
    private final SimpleArrayMap<String, Long> entries;
    private final int maxSize;
    private final long ttlMillis;

    /**
     * Defaults: initial room for 10 entries, a limit of 10 and a time-to-live of 60000 ms.
     */
    public ExpiringCache() {
        this.entries = new SimpleArrayMap<>(10);
        this.maxSize = 10;
        this.ttlMillis = 60000L;
    }

    /**
     * The caller picks the time-to-live, and the limit is 1024.
     */
    public ExpiringCache(long ttlMillis) {
        this.entries = new SimpleArrayMap<>();
        this.maxSize = 1024;
        this.ttlMillis = ttlMillis;
    }

}
