package app.ui;

import java.util.Collections;
import java.util.Map;

/**
 * Response cache keyed by URL.
 */
public interface Cache {

    void initialize();

    Entry get(String key);

    void put(String key, Entry entry);

    final class Entry {

        public byte[] data;

        public String etag;

        public long serverDate;

        public long lastModified;

        /**
         * Absolute expiry in ms.
         */
        public long ttl;

        /**
         * Absolute time in ms after which a refresh is due.
         */
        public long softTtl;

        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }
    }
}
