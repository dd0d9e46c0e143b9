package app.ui;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onJsonResult(String url, JSONObject json, ApiResponse2 response);
}
