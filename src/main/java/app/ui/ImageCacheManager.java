/*
 * Eagerly built singleton that wires a disk-cached HTTP request queue to an ImageLoader backed by
 * an in-memory bitmap LRU cache, so images are fetched, stored under a photos cache directory and
 * reused.
 */
package app.ui;

import android.content.Context;

import java.io.File;

public final class ImageCacheManager {
    private static final ImageCacheManager instance = new ImageCacheManager();
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    private ImageCacheManager() {
        JsonHelper.debugEnabled = true;

        final Context context = App.getInstance().getApplicationContext();
        File cacheDir = context.getExternalCacheDir();
        // External cache is null when shared storage is unavailable, so the internal cache
        // directory serves as the fallback.
        if (cacheDir == null) cacheDir = context.getCacheDir();
        final File photosDir = new File(cacheDir, "photos");

        photosDir.mkdirs();

        final HeaderedHttpClient httpClient = new HeaderedHttpClient(this);
        final HttpNetwork network = new HttpNetwork(httpClient);
        final DiskCacheDirectory cache = new DiskCacheDirectory(photosDir);

        this.requestQueue = new RequestQueue(cache, network, (byte)0);
        this.requestQueue.start();

        // The memory cache budget is one eighth of the maximum heap; a 256 MB heap gives 32 MB.
        this.imageLoader = new ImageLoader(this.requestQueue, new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 8L)));
        this.imageLoader.batchDelayMs = 0;
    }

    public static ImageCacheManager getInstance() {
        return instance;
    }
}
