package app.ui;

import android.content.Context;

/**
 * The error callback of an image request, and the static screen helpers.
 */
public final class ErrorListener implements ParsedResponse.RequestListener {

    private final ImageLoader loader;

    private final String cacheKey;

    public ErrorListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        ImageLoader.BatchEntry entry = this.loader.inFlight.remove(this.cacheKey);
        if (entry != null) {
            entry.error = error;
            this.loader.enqueueBatch(this.cacheKey, entry);
        }
    }

    /**
     * The url of a width x height (cropped) rendition. The server's format is not in the code, so
     * the url comes back unchanged (null stays null).
     */
    public static String buildImageUrl(String url, int width, int height, boolean crop) {
        return url;
    }

    /**
     * The placeholder for "Image", "Video", "Music", "Document" or any other media type.
     */
    public static int getDefaultImageResId(String mediaType) {
        if ("Image".equals(mediaType)) {
            return android.R.drawable.ic_menu_gallery;
        } else if ("Video".equals(mediaType)) {
            return android.R.drawable.ic_media_play;
        } else if ("Music".equals(mediaType)) {
            return android.R.drawable.ic_lock_silent_mode_off;
        } else if ("Document".equals(mediaType)) {
            return android.R.drawable.ic_menu_agenda;
        }
        return android.R.drawable.ic_menu_save;
    }

    /**
     * The screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
