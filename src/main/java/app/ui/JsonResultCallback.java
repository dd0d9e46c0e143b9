/*
 * Receives a JSON object together with its source URL and response details.
 */
package app.ui;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onJsonResult(String url, JSONObject json, ResponseDetails response);
}
