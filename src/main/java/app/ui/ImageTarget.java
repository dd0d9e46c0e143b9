/*
 * Keeps at most one ImageLoader request per view, in imageContainer. That request is checked
 * against imageUrl on every url change and every layout pass. An empty url cancels the request and
 * shows the default image. A different url cancels the old request before a new one is issued, and
 * the same url is left alone. Detaching from the window cancels the request and clears the bitmap,
 * so a reattached view loads again on its next layout.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An ImageView that loads its image from a URL through an ImageLoader once it has a size, showing
 * the default image meanwhile and the error image on failure.
 */
public class ImageTarget extends ImageView {

    public String imageUrl;

    int defaultImageResId;

    int errorImageResId;

    private ImageLoader imageLoader;

    private ImageLoader.ImageContainer imageContainer;

    public ImageTarget(Context context) {
        super(context);
    }

    public ImageTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A non-empty url needs a non-null loader once the view has a size, because the loader's get
     * is called on it.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.imageUrl = url;
        this.imageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    /**
     * The new value is used at the next reset to the default image; 0 shows no image.
     */
    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    // Waits for a size unless the view wraps its content both ways; wrap_content requests size 0.
    private void loadImageIfNecessary(boolean inLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean wrapWidth = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        // Before the first layout, width and height are both 0. A fixed-size view returns here and
        // onLayout tries again, while a view that wraps both ways goes ahead with 0x0.
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            return;
        }
        if (TextUtils.isEmpty(this.imageUrl)) {
            if (this.imageContainer != null) {
                this.imageContainer.cancelRequest();
                this.imageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }
        if (this.imageContainer != null && this.imageContainer.requestUrl != null) {
            // When the same url is already requested, nothing happens, so repeated layout passes
            // do not issue duplicate requests.
            if (this.imageContainer.requestUrl.equals(this.imageUrl)) {
                return;
            }
            this.imageContainer.cancelRequest();
            // The default image is shown while the new url loads, so the old picture does not stay
            // on screen.
            setDefaultImageOrNull();
        }
        // The listener is told whether this call came from onLayout.
        this.imageContainer = this.imageLoader.get(this.imageUrl, new ImageLoader.ImageListener(this, inLayoutPass),
                wrapWidth ? 0 : width, wrapHeight ? 0 : height, getScaleType());
    }

    private void setDefaultImageOrNull() {
        if (this.defaultImageResId != 0) {
            setImageResource(this.defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is when the view first knows its size, so any load deferred earlier starts here.
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.imageContainer != null) {
            this.imageContainer.cancelRequest();
            setImageBitmap(null);
            // Dropping the container makes a reattached view issue a fresh request instead of
            // matching the old url.
            this.imageContainer = null;
        }
        super.onDetachedFromWindow();
    }
}
