package app.ui;

import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest extends BaseRequest {

    /**
     * The listener to send the successful responses.
     */
    private JsonResultCallback listener;

    /**
     * The request body that will be streamed as JSON formatted string.
     */
    public JSONObject jsonBody;

    // When non-zero, the parsed cache entry expires this many seconds from now.
    public long cacheDuration;

    private Map<String, String> responseHeaders;

    private int statusCode;

    public HashMap<String, String> headers = new HashMap<>();

    private String requestTag;

    /**
     * Constructor.
     */
    public JsonRequest(int method, String url, String requestTag, JsonResultCallback callback, ParsedResponse.RequestListener listener) {
        super(method, url, listener);
        this.requestTag = requestTag == null ? "" : requestTag;
        this.listener = callback;

        retryPolicy = new RetryPolicy(6000, 1, 1.0F);
    }

    /**
     * Constructor.
     */
    public JsonRequest(int method, String url, JsonResultCallback callback, ParsedResponse.RequestListener listener) {
        this(method, url, "", callback, listener);
    }

    /**
     * Returns the request headers, with the JSON Accept header added.
     */
    @Override
    public final Map<String, String> getHeaders() {
        headers.put("Accept", "application/json; version=1");
        return headers;
    }

    /**
     * Returns the body that should be sent.
     */
    @Override
    public final byte[] getBody() {

        byte[] body = super.getBody();

        if (jsonBody != null) {
            // send json body
            return jsonBody.toString().getBytes();
        } else {
            return body;
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    // HTTP codes: success (200 to 299), Client error (400 to 499), Server error (500 to 599)
    public static void reportHttpError(int statusCode, String url, boolean async) {
        if (statusCode >= 400 || statusCode < 200) {
            try {
                String mediaException = "Request " + (async?"ASYNC":"SYNC") + " Error [" + statusCode + "] from URL: " + url;
                Crashlytics.setString("url", mediaException);

                throw new MediaException(mediaException);
            } catch (MediaException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected final ParsedResponse<JSONObject> parseNetworkResponse(NetworkResponse response) {

        responseHeaders = response.headers;

        statusCode = response.statusCode;

        try {
            // Here we convert the byte array to string using the charset of the Content-Type header,
            // or JSON's own UTF-8 when it names none.
            String jsonString;

            String jsonCharsetForParsing = "UTF-8";
            String contentType = response.headers.get("Content-Type");
            if (contentType != null) {
                String[] params = contentType.split(";");
                for (int i = 1; i < params.length; i++) {
                    String[] pair = params[i].trim().split("=");
                    if (pair.length == 2) {
                        if (pair[0].equals("charset")) {
                            jsonCharsetForParsing = pair[1];
                            break;
                        }
                    }
                }
            }

            jsonString = new String(response.data, jsonCharsetForParsing);

            JSONObject content = new JSONObject(jsonString);

            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);

            if (cacheEntry != null && cacheDuration != 0) {
                cacheEntry.ttl = System.currentTimeMillis() + cacheDuration * 1000;
                cacheEntry.softTtl = System.currentTimeMillis() + cacheDuration * 1000;
            }

            return new ParsedResponse<>(content, cacheEntry);

        } catch (JSONException ex) {
            return new ParsedResponse<>(new ParseError(ex));
        } catch (UnsupportedEncodingException ex) {
            return new ParsedResponse<>(new ParseError(ex));
        }
    }

    /**
     * {@inheritDoc}.
     * Nothing to process for now.
     */
    @Override
    protected final RequestError preprocessResponse(RequestError error) {

        return error;
    }

    /**
     * Delivers a successful response to the listeners.
     */
    @Override
    protected final void deliverResponse(Object response) {

        if (listener != null) {
            listener.onJsonResult(redirectPath != null ? redirectPath : url, (JSONObject) response, new ResponseDetails(statusCode, responseHeaders, requestTag));
        }
    }
}
