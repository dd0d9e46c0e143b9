/*
 * Performs blocking GET and POST calls against BaseApiClient.BASE_URL: executeGet or executePost
 * builds a JsonRequest with this object as both callbacks, and enqueue adds it to a shared queue
 * and spins until a callback stores lastResult or seven seconds pass. A stored API key, when
 * present, goes in the authorization header. On a 403 the client fetches the authorize path once,
 * saves the returned apiKey to default preferences and replays the last recorded request with its
 * body, if it had one. Callers read the returned status code and the JSON left in responseJson.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthorizedApiClient implements JsonResultCallback, ParsedResponse.RequestListener {
   // volatile: enqueue busy-waits on lastResult while the main thread sets it
   private volatile ResponseDetails lastResult;
   /**
    * Kept only to read the status code and headers of the failed response.
    */
   private volatile RequestError lastError;
   private String errorMessage;
   /**
    * Path, without the base URL, of the last non-authorize request; the re-authorize flow replays
    * it and error reports name it.
    */
   private String lastPath;
   /**
    * Body and flag used to replay lastPath as a POST after re-authorization; executeGet clears the
    * flag.
    */
   private JSONObject pendingBody;
   private boolean hasBody;
   /**
    * JSON of the last non-authorize success, left for the caller to read after the call returns.
    */
   public JSONObject responseJson;
   private final String apiKeyPref = "AuthApiKey";
   private final String authPath = "/authorize";
   private final int maxAuthRetries = 1;
   /**
    * Counts 403 retries over the whole life of the instance and is never reset here, so with
    * maxAuthRetries of 1 only the first 403 (1 <= 1) triggers re-authorization; a second one (2 >
    * 1) is reported like any other error.
    */
   private int authRetries = 0;

   public AuthorizedApiClient() {
   }

   @Override
   public final void onErrorResponse(RequestError error) {
      this.lastError = error;
      if(this.lastError != null && this.lastError.networkResponse != null) {
         int statusCode = this.lastError.networkResponse.statusCode;
         // Re-authorize once on 403, then the original request is replayed
         if(statusCode == HttpHeaders.HttpErrorCode.HTTP_FORBIDDEN.statusCode && ++this.authRetries <= this.maxAuthRetries) {
            // A non-null result is set first so the authorize request, sent from this main-thread
            // callback, passes through enqueue's wait loop at once.
            this.lastResult = new ResponseDetails();
            this.executeGet(this.authPath);
            return;
         }

         // Other HTTP errors keep their status code and headers, so the blocked caller returns the
         // failing status.
         this.lastResult = new ResponseDetails(statusCode, this.lastError.networkResponse.headers);
         JsonRequest.reportHttpError(statusCode, this.lastPath.replace(BaseApiClient.BASE_URL, ""), false);
      } else {
         // Errors without a network response still need a non-null result to end enqueue's wait.
         this.lastResult = new ResponseDetails();
      }

   }

   @Override
   public final void onJsonResult(String url, JSONObject json, ResponseDetails result) {
      // Authorize responses are consumed here rather than returned: the key is stored and the
      // remembered request is sent again.
      if(url.contains(this.authPath)) {
         try {
            String apiKey = json.getString("apiKey");
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext());
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(this.apiKeyPref, apiKey);
            // apply updates the in-memory preferences at once, so the replay's enqueue already
            // reads the new key.
            editor.apply();
            if(this.hasBody) {
               this.executePost(this.lastPath, this.pendingBody);
            } else {
               this.executeGet(this.lastPath);
            }
         } catch (JSONException e) {
         }

         // Set whether or not the key parsed, so any thread waiting in enqueue is released.
         this.lastResult = new ResponseDetails();
      } else {
         this.responseJson = json;
         this.lastResult = result;
      }

   }

   protected final int executeGet(String path) {
      // Authorize calls are not recorded, so lastPath and hasBody still describe the request to
      // replay once the key arrives.
      if(!path.contains(this.authPath)) {
         this.lastPath = path;
         this.hasBody = false;
      }

      String url = BaseApiClient.BASE_URL + path;
      JsonRequest request = new JsonRequest(0, url, this, this);

      try {
         this.enqueue(request);
      } catch (TimeoutException e) {
         this.handleError(App.getInstance().getBaseContext(), "");
      }

      // enqueue leaves lastResult non-null both on a normal return and on timeout, so this read
      // gets the callback's result or the empty timeout result.
      return this.lastResult.statusCode;
   }

   private int executePost(String path, JSONObject body) {
      if(!path.contains(this.authPath)) {
         this.lastPath = path;
         this.hasBody = true;
         this.pendingBody = body;
      }

      String url = BaseApiClient.BASE_URL + path;
      JsonRequest request = new JsonRequest(1, url, this, this);
      // The body is attached after construction; line above already stored it for a possible 403
      // replay.
      request.jsonBody = body;

      try {
         this.enqueue(request);
      } catch (TimeoutException e) {
         this.handleError(App.getInstance().getBaseContext(), "");
      }

      return this.lastResult.statusCode;
   }

   private void handleError(Context context, String errorString) {
      // Only an unresolved-host message produces a toast; any other string changes nothing.
      if(errorString.contains("Unable to resolve host")) {
         this.errorMessage = "No hay conexi\u00f3n a Internet. \nTap para actualizar.";
         App.getInstance().showToast(this.errorMessage, false);
      }

   }

   // Sends the request and busy-waits until a response or error arrives, or the timeout passes
   private synchronized void enqueue(JsonRequest request) throws TimeoutException {
      // synchronized lets one call wait at a time per instance; the start time makes the tag
      // distinct for calls begun in different milliseconds.
      long startTime = System.currentTimeMillis();
      RequestQueue requestQueue = ImageCacheManager.getInstance().requestQueue;
      String requestTag = "sync_request_" + startTime;
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext());
      // The header is added only once a key has been stored, so requests before the first
      // authorization go without it.
      if(!settings.getString(this.apiKeyPref, "").isEmpty()) {
         String headerValue = "apikey " + settings.getString(this.apiKeyPref, "");
         request.headers.put(HttpHeaders.AUTHORIZATION_HEADER, headerValue);
      }

      request.tag = requestTag;
      // A call from a worker waits for this request's own result, not the last one. The calls that the
      // callbacks make on the main thread keep the result set before them, so that they do not wait.
      if(Looper.myLooper() != Looper.getMainLooper()) {
         this.lastResult = null;
      }
      requestQueue.add(request);

      // The wait ends 7000 ms after start (6000 + 1000); for a start of 10,000 ms the loop spins
      // until 17,000.
      while(6000L + startTime + 1000L > System.currentTimeMillis()) {
         if(this.lastResult != null) {
            return;
         }
      }

      if(requestTag == null) {
         throw new IllegalArgumentException("Cannot cancelAll with a null tag");
      } else {
         // Cancels the request matched by this call's tag, then stores an empty result so the
         // caller still has a status to return.
         TagFilter filter = new TagFilter(requestQueue, requestTag);
         requestQueue.cancelAll(filter);
         this.lastResult = new ResponseDetails();
         throw new TimeoutException();
      }
   }
}
