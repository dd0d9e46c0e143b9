package app.ui;

import java.util.Map;

/**
 * Metadata handed with each JSON result; the no-arg form means "no result" (statusCode 0).
 */
public final class ResponseDetails {

    public final int statusCode;

    public final Map<String, String> headers;

    public final String tag;

    public ResponseDetails() {
        this(0, null, null);
    }

    public ResponseDetails(int statusCode, Map<String, String> headers) {
        this(statusCode, headers, null);
    }

    public ResponseDetails(int statusCode, Map<String, String> headers, String tag) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.tag = tag;
    }
}
