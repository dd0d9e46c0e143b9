package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.BitmapCache {
    @Override
    protected final int sizeOf(final String k, final Bitmap v) {
        return v.getRowBytes() * v.getHeight();
    }

    public BitmapLruCache(int maxS) {
        super(maxS);
    }

    // Sized to hold three full-screen ARGB bitmaps
    public BitmapLruCache(Context c) {
        this((c.getResources().getDisplayMetrics().widthPixels * c.getResources().getDisplayMetrics().heightPixels << 2) * 3);
    }

    @Override
    public final Bitmap getBitmap(String uri) {
        return get(uri);
    }

    @Override
    public final void putBitmap(String uri, Bitmap bMap) {
        put(uri, bMap);
    }
}
