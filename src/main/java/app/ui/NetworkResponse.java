package app.ui;

import java.util.Map;
import java.util.TreeMap;

/**
 * The raw HTTP result; header names are looked up without regard to case.
 */
public final class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public final boolean notModified;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        this.headers.putAll(headers);
        this.notModified = notModified;
    }
}
