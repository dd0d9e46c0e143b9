package app.ui;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;

/**
 * Puts a loaded bitmap into the loader's cache and hands it to the containers waiting for it.
 */
public final class BitmapResponseListener {

    private final ImageLoader loader;

    private final String cacheKey;

    public BitmapResponseListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    public void onResponse(Bitmap bitmap) {
        this.loader.cache.putBitmap(this.cacheKey, bitmap);
        ImageLoader.BatchEntry entry = this.loader.inFlight.remove(this.cacheKey);
        if (entry != null) {
            entry.bitmap = bitmap;
            this.loader.enqueueBatch(this.cacheKey, entry);
        }
    }

    /**
     * "externalSdCard" maps to the removable card root (the first SECONDARY_STORAGE path); absent
     * when there is none.
     */
    public static HashMap<String, File> getStorageLocations() {
        HashMap<String, File> locations = new HashMap<>();
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            File card = new File(secondary.split(":")[0]);
            if (card.exists()) {
                locations.put("externalSdCard", card);
            }
        }
        return locations;
    }
}
