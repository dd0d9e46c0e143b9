package app.ui;

import org.json.JSONObject;

/**
 * Sends GET requests to the API and hands the JSON replies and the error statuses to the listener.
 */
public abstract class BaseApiClient implements JsonResultCallback, ParsedResponse.RequestListener {
    static final String BASE_URL = "http://files.example/api";

    private final MessengerActivity activity;
    private final ApiListener listener;
    private String path;

    public BaseApiClient(MessengerActivity activity, ApiListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * fromUser is true for first pages and retries: these check the network first and, offline,
     * report the no-network status without sending anything.
     */
    protected void sendRequest(String path, boolean fromUser, String tag, long cacheDuration) {
        this.path = path;
        if (fromUser && !activity.checkNetwork()) {
            listener.onRequestError(HttpHeaders.ResponseCode.RESPONSE_NO_NETWORK_ERROR.statusCode);
            return;
        }
        JsonRequest request = new JsonRequest(0, BASE_URL + path, tag, this, this);
        request.cacheDuration = cacheDuration;
        ImageCacheManager.getInstance().requestQueue.add(request);
    }

    protected void requestWithParams(String path, boolean fromUser, String tag) {
        sendRequest(path, fromUser, tag, 0L);
    }

    protected void requestPath(String path, boolean fromUser) {
        sendRequest(path, fromUser, path, 0L);
    }

    @Override
    public void onJsonResult(String url, JSONObject json, ResponseDetails response) {
        listener.onJsonResult(url, json, response);
    }

    @Override
    public void onErrorResponse(RequestError error) {
        int status = error.networkResponse != null ? error.networkResponse.statusCode
                : HttpHeaders.ResponseCode.RESPONSE_NO_NETWORK_ERROR.statusCode;
        JsonRequest.reportHttpError(status, path, true);
        listener.onRequestError(status);
    }
}
