/*
 * Loads bitmaps into image targets through a request queue, with an LRU bitmap cache in front.
 * Results are keyed by URL, maximum size and scale type. get serves a cache hit directly;
 * otherwise it attaches the caller's container to an in-flight BatchEntry or starts an
 * ImageRequest whose callbacks receive the cache key. A container can cancel itself, and the last
 * one to leave an entry marks its request canceled and drops the entry. enqueueBatch moves entries
 * into a second map and schedules one BatchDispatcher on the main thread after batchDelayMs. The
 * class also holds a static parser for search results.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import core.lite.Model.FileSearchModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageLoader {

    private RequestQueue requestQueue;

    /**
     * Delay before the pending batch dispatcher runs; the main constructor sets it to 100 ms.
     */
    public int batchDelayMs;

    BitmapLruCache cache;

    HashMap<String, BatchEntry> inFlight;

    HashMap<String, BatchEntry> batched;

    BatchDispatcher pendingDispatch;

    private Handler mainHandler;

    /**
     * Returns an empty list when the response is null or has no "list" array. Elements that are
     * not objects, or that FileSearchModel rejects with a JSONException, are skipped, so one bad
     * item does not drop the rest.
     */
    public static ArrayList<FileSearchModel> parseFileSearchList(JSONObject response) {
        JSONArray list = null;
        if (response != null) {
            try {
                list = response.getJSONArray("list");
            } catch (JSONException e) {
            }
        }
        ArrayList<FileSearchModel> items = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    try {
                        items.add(new FileSearchModel(item));
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return items;
    }

    public ImageLoader(RequestQueue requestQueue, BitmapLruCache cache) {
        this.batchDelayMs = 100;
        this.inFlight = new HashMap<>();
        this.batched = new HashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    /**
     * Leaves the maps, handler, queue and cache null, so get and enqueueBatch only work on an
     * instance built with the two-argument constructor.
     */
    public ImageLoader() {
    }

    public interface BitmapCache {
        Bitmap getBitmap(String url);
        void putBitmap(String url, Bitmap bitmap);
    }

    /**
     * Applies a load result to an ImageTarget: the bitmap if present, otherwise the target's
     * default image, and on error the error image. A resource id of 0 means none is set, and the
     * view is then left as it is.
     */
    public static final class ImageListener implements ParsedResponse.RequestListener {

        private ImageTarget view;
        private boolean animateOnLoad;

        ImageListener(ImageTarget view, boolean animateOnLoad) {
            this.view = view;
            this.animateOnLoad = animateOnLoad;
        }

        public final void onResponse(ImageContainer result, boolean isImmediate) {
            // An immediate result with animation enabled is posted to the view's message queue
            // instead of being applied inline.
            if (isImmediate && this.animateOnLoad) {
                this.view.post(new DeliverRunnable(this, result));
            } else if (result.bitmap != null) {
                this.view.setImageBitmap(result.bitmap);
            } else if (this.view.defaultImageResId != 0) {
                this.view.setImageResource(this.view.defaultImageResId);
            }
        }

        @Override
        public final void onErrorResponse(RequestError error) {
            if (this.view.errorImageResId != 0) {
                this.view.setImageResource(this.view.errorImageResId);
            }
        }
    }

    public final class ImageContainer {

        Bitmap bitmap;
        private ImageLoader owner = ImageLoader.this;
        final ImageListener listener;
        private final String cacheKey;
        final String requestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        public final void cancelRequest() {
            // Cache hits are built with a null listener and key, so cancelling them does nothing.
            if (this.listener == null) {
                return;
            }
            // The in-flight entry is checked first; when it is found, the method returns without
            // looking at the batched map.
            BatchEntry batchEntry = this.owner.inFlight.get(this.cacheKey);
            if (batchEntry != null) {
                batchEntry.containers.remove(this);
                boolean cancelRequest = false;
                if (batchEntry.containers.size() == 0) {
                    batchEntry.request.canceled = true;
                    cancelRequest = true;
                }
                if (cancelRequest) {
                    this.owner.inFlight.remove(this.cacheKey);
                }
                return;
            }
            batchEntry = this.owner.batched.get(this.cacheKey);
            if (batchEntry != null) {
                batchEntry.containers.remove(this);
                if (batchEntry.containers.size() == 0) {
                    batchEntry.request.canceled = true;
                }
                if (batchEntry.containers.size() == 0) {
                    this.owner.batched.remove(this.cacheKey);
                }
            }
        }
    }

    public final class BatchEntry {

        private ImageLoader owner = ImageLoader.this;
        ImageRequest request;
        Bitmap bitmap;
        LinkedList<ImageContainer> containers;
        RequestError error;

        public BatchEntry() {
        }


        public BatchEntry(ImageRequest request, ImageContainer container) {
            this.containers = new LinkedList<ImageContainer>();
            this.request = request;
            this.containers.add(container);
        }

        /**
         * 2xx and 4xx codes give 0, while 3xx, 5xx and anything below 200 give 1; for example, 404
         * gives 0 and 503 gives 1.
         */
        public static int priorityForStatus(int statusCode) {
            boolean isSuccess = statusCode >= 200 && statusCode <= 299;
            return isSuccess ? 0
                    : statusCode >= 300 && statusCode <= 399 ? 1
                    : statusCode >= 400 && statusCode <= 499 ? 0
                    : statusCode >= 500 ? 1
                    : 1;
        }
    }

    public final ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        // The inFlight and batched maps are unsynchronized, so every call must come from the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
        // Width, height and scale type are part of the key, so url "a.png" at 100x50 with scale
        // ordinal 1 becomes "#W100#H50#S1a.png", and another size of the same URL is fetched
        // separately.
        String cacheKey = new StringBuilder(requestUrl.length() + 12).append("#W").append(maxWidth).append("#H").append(maxHeight).append("#S").append(scaleType.ordinal()).append(requestUrl).toString();
        Bitmap cachedBitmap = this.cache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }
        ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, listener);
        // The listener gets the empty container right away, so the target can show its default
        // image before the network result arrives.
        listener.onResponse(imageContainer, true);
        BatchEntry batchEntry = this.inFlight.get(cacheKey);
        // When the same key is already loading, the container joins that entry instead of issuing
        // a second request.
        if (batchEntry != null) {
            batchEntry.containers.add(imageContainer);
        } else {
            // Decodes as RGB_565, and both callbacks get the cache key so their result can be
            // matched back to this entry.
            ImageRequest newRequest = new ImageRequest(requestUrl, new BitmapResponseListener(this, cacheKey), maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new ErrorListener(this, cacheKey));
            this.requestQueue.add(newRequest);
            this.inFlight.put(cacheKey, new BatchEntry(newRequest, imageContainer));
        }
        return imageContainer;
    }

    final void enqueueBatch(String cacheKey, BatchEntry batchEntry) {
        this.batched.put(cacheKey, batchEntry);
        // Only one dispatcher is posted at a time; while pendingDispatch is set, later calls only
        // add to the batched map.
        if (this.pendingDispatch == null) {
            this.pendingDispatch = new BatchDispatcher(this);
            this.mainHandler.postDelayed(this.pendingDispatch, this.batchDelayMs);
        }
    }
}
