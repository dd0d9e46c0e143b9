/*
 * Sends a request in a loop until it returns a response or throws. Each pass rebuilds the
 * conditional headers from request.cacheEntry, sends through BaseHttpClient and copies the reply
 * headers into a map. A socket timeout goes to request.retryPolicy, and the loop ends on a timeout
 * only when retry throws. Any other I/O failure becomes a ReadException.
 */
package app.ui;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * Performs a request over the HTTP stack: conditional headers from the cache entry, retries on
 * timeouts, and the status turned into a response or an error.
 */
public final class HttpNetwork {

    private final BaseHttpClient stack;

    public HttpNetwork(BaseHttpClient stack) {
        this.stack = stack;
    }

    /**
     * 2xx gives the body; 304 gives the cached data with notModified; any other status throws a
     * ServerError carrying the response; no response at all throws a ReadException.
     */
    public NetworkResponse performRequest(BaseRequest<?> request) throws RequestError {
        while (true) {
            // The headers are rebuilt on every pass, so each retry sends the same conditional
            // headers.
            Map<String, String> headers = new HashMap<>();
            Cache.Entry entry = request.cacheEntry;
            if (entry != null) {
                if (entry.etag != null) {
                    headers.put("If-None-Match", entry.etag);
                }
                if (entry.lastModified > 0) {
                    // The date is written back in the same GMT format that HttpHeaderParser
                    // parses.
                    headers.put("If-Modified-Since", HttpHeaderParser.dateFormat().format(entry.lastModified));
                }
            }
            try {
                HttpResponse httpResponse;
                try {
                    httpResponse = this.stack.sendRequest(request, headers);
                } catch (RuntimeException e) {
                    // BaseHttpClient wraps its IOException
                    if (e.getCause() instanceof IOException) {
                        // Unwrapping the cause lets a wrapped timeout reach the retry branch
                        // below. Any other wrapped I/O error becomes a ReadException.
                        throw (IOException) e.getCause();
                    }
                    throw e;
                }
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                Map<String, String> responseHeaders = new HashMap<>();
                // When a header name repeats, only its last value is kept.
                for (Header header : httpResponse.getAllHeaders()) {
                    responseHeaders.put(header.getName(), header.getValue());
                }
                // A 304 with no cache entry falls through and throws ServerError, because 304 lies
                // outside 200 to 299.
                if (statusCode == HttpStatus.SC_NOT_MODIFIED && entry != null) {
                    // The cached headers form the base, and headers from the fresh 304 override
                    // them; the body is the cached one.
                    Map<String, String> merged = new HashMap<>(entry.responseHeaders);
                    merged.putAll(responseHeaders);
                    return new NetworkResponse(HttpStatus.SC_NOT_MODIFIED, entry.data, merged, true);
                }
                // A response with no entity gives an empty body rather than null.
                byte[] data = httpResponse.getEntity() != null ? EntityUtils.toByteArray(httpResponse.getEntity()) : new byte[0];
                NetworkResponse networkResponse = new NetworkResponse(statusCode, data, responseHeaders, false);
                if (statusCode < 200 || statusCode > 299) {
                    throw new ServerError(networkResponse);
                }
                return networkResponse;
            } catch (SocketTimeoutException e) {
                // If retry returns normally, the loop sends the whole request again.
                request.retryPolicy.retry(new RequestError(e));
            } catch (IOException e) {
                throw new ReadException(e);
            }
        }
    }
}
