/*
 * Callback for JSON replies that adds a hook for failed requests' status codes.
 */
package app.ui;

public interface ApiListener extends JsonResultCallback {
    void onRequestError(int statusCode);
}
