/*
 * In-memory bitmap cache keyed by URI that ImageLoader reaches through its BitmapCache interface;
 * LruCache drops least recently used entries once summed sizes pass the maximum.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.BitmapCache {
    @Override
    protected final int sizeOf(final String key, final Bitmap bitmap) {
        // Size is in bytes, so maxSize is a byte budget.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // Sized to hold three full-screen ARGB bitmaps
    public BitmapLruCache(Context context) {
        // For a 1080x1920 display: 2,073,600 pixels, shifted left 2 gives 8,294,400, times 3 gives
        // 24,883,200.
        this((context.getResources().getDisplayMetrics().widthPixels * context.getResources().getDisplayMetrics().heightPixels << 2) * 3);
    }

    @Override
    public final Bitmap getBitmap(String uri) {
        return get(uri);
    }

    @Override
    public final void putBitmap(String uri, Bitmap bitmap) {
        put(uri, bitmap);
    }
}
