package app.ui;

import android.content.Context;

import java.io.File;

public final class ImageCacheManager {
    private static final ImageCacheManager instance = new ImageCacheManager();
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    private ImageCacheManager() {
        JsonHelper.debugEnabled = true;

        final Context c = App.getInstance().getApplicationContext();
        File cD = c.getExternalCacheDir();
        if (cD == null) cD = c.getCacheDir();
        final File dD = new File(cD, "photos");

        if (dD.mkdirs()) {
            dD.getAbsolutePath();
        }

        final HeaderedHttpClient clientStack = new HeaderedHttpClient(this);
        final CacheConfig cacheStack = new CacheConfig(clientStack);
        final DiskCacheDirectory cache = new DiskCacheDirectory(dD);

        this.requestQueue = new RequestQueue(cache, cacheStack, (byte)0);
        this.requestQueue.start();

        this.imageLoader = new ImageLoader(this.requestQueue, new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 8L)));
        this.imageLoader.batchDelayMs = 0;
    }

    public static ImageCacheManager getInstance() {
        return instance;
    }
}
