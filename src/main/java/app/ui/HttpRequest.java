/*
 * Describes a request as a url and a method. GET and POST fold a parameter map into the query
 * string, while PUT and DELETE use the url as given. An HttpURLConnection is opened through one
 * shared opener only when openConnection is called.
 */
package app.ui;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A lazy HttpURLConnection for one method and url: the connection is opened on demand.
 */
public final class HttpRequest {

    public interface ConnectionOpener {
        HttpURLConnection open(URL url) throws IOException;
    }

    /**
     * One opener is shared by every instance.
     */
    private static final ConnectionOpener opener = new UrlConnectionOpener();

    public HttpURLConnection connection;

    private final String url;

    private final String method;

    private HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static HttpRequest get(String url, Map<String, String> params) {
        return new HttpRequest(append(url, params), "GET");
    }

    public static HttpRequest post(String url, Map<String, String> params) {
        return new HttpRequest(append(url, params), "POST");
    }

    public static HttpRequest put(String url) {
        return new HttpRequest(url, "PUT");
    }

    public static HttpRequest delete(String url) {
        return new HttpRequest(url, "DELETE");
    }

    // the map goes on the url as query parameters
    private static String append(String url, Map<String, String> params) {
        // A null map leaves the url unchanged. Otherwise Uri.Builder encodes each pair, so "/a"
        // with q = "x y" becomes "/a?q=x%20y".
        if (params == null) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public HttpURLConnection openConnection() {
        try {
            // Each call opens a new connection, and the method is set before the connection is
            // returned.
            HttpURLConnection connection = opener.open(new URL(url));
            connection.setRequestMethod(method);
            return connection;
        } catch (IOException e) {
            // Any I/O failure, including a malformed url, is rethrown unchecked with the original
            // cause kept.
            throw new RuntimeException(e);
        }
    }
}
