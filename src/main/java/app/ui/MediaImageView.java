/*
 * Image view that turns a source URL and a target size into a sized URL through
 * ErrorListener.buildImageUrl and loads it with the shared ImageCacheManager loader. Most paths
 * cap the size with calculateSize, and some also write the requested size into the layout params.
 * An optional ImageLoadListener hears of success when a non-null bitmap is set. It hears of
 * failure when the resource set matches the error resource recorded by setErrorImageResId. Setting
 * any resource image hides the optional play icon.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Some {@link ImageTarget} extensions for attaching {@link ImageView}s
 * and {@link ImageLoadListener}s.
 */
public class MediaImageView extends ImageTarget  {

	private ImageLoadListener loadedListener;
	private int errorImageResId;
	public String mediaType;
	public ImageView playIcon;

	public MediaImageView(Context context) {
		super(context);
	}

	public MediaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnImageLoadedListener(
			ImageLoadListener loadedListener){
		this.loadedListener = loadedListener;
	}

	public void setImageUrl(String url){

		// A positive layout-param size wins; otherwise the measured size is used, which is 0
		// before layout and for MATCH_PARENT (-1) or WRAP_CONTENT (-2) params.
		int width = getLayoutParams().width > 0 ? getLayoutParams().width : getWidth(),
		    height = getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();

		if(width > 0 && height > 0){
			setImageUrl(url, width, height);
		} else {
			// Without a usable size, the view falls back to the platform delete icon as its
			// default image and hands an empty URL to the loader.
			setDefaultImageResId(android.R.drawable.ic_delete);
			super.setImageUrl("", ImageCacheManager.getInstance().imageLoader);
		}
	}


	@Override
	public void setImageBitmap(Bitmap b){
		// The listener runs before the bitmap is passed to the superclass.
		if(b != null && this.loadedListener != null){
			this.loadedListener.onImageLoaded(this);
		}
		super.setImageBitmap(b);
	}

	@Override
	public void setImageResource(int resId){
		super.setImageResource(resId);

		if(this.playIcon != null)
			this.playIcon.setVisibility(View.GONE);

		// Failure is recognised only by matching the resource id recorded in setErrorImageResId.
		if(resId == this.errorImageResId
				&& this.loadedListener != null){
			this.loadedListener.onImageError(this);
		}
	}

	@Override
	public void setErrorImageResId(int resId){
		super.setErrorImageResId(resId);
		this.errorImageResId = resId;
	}

	public void setMediaType(String type){
		this.mediaType = type;
	}

	public void setPlayIcon(ImageView playIcon){
		this.playIcon = playIcon;
	}

	public void setImageUrl(String url, int width, int height){
		// The URL is built for the capped size, so a request of 2000x1000 fetches 1400x700.
		int[] dimensions = calculateSize(width, height);
		String transformedUrl = ErrorListener.buildImageUrl(
				url, dimensions[0], dimensions[1], true);

		// The layout params get the uncapped requested size, and getLayoutParams must not be null
		// here.
		getLayoutParams().width = width;
		getLayoutParams().height = height;
		super.setImageUrl(transformedUrl, ImageCacheManager.getInstance().imageLoader);
	}

	/**
	 * Transform an image url without requesting a cropped image resource.
	 * Unlike {@link #setImageUrl(String, int, int)} the layout params are left unchanged.
	 * @param url The URL that would otherwise be passing to {@link #setImageUrl(String, int, int)}
	 * @param width Intended resized width.
	 * @param height Intended resized height.
	 */
	public void setImageUrlWithoutCrop(String url, int width, int height){
		int[] dimensions = calculateSize(width, height);
		String transformedUrl = ErrorListener.buildImageUrl(
				url, dimensions[0], dimensions[1], false);
		super.setImageUrl(transformedUrl, ImageCacheManager.getInstance().imageLoader);
	}

	public void setImageUrlWidthAndRatio(final String url, final int width, final float ratio){
		// For example, a width of 900 with a ratio of 1.5 gives a height of 600.
		int height = Math.round(width / ratio);
		int[] dimensions = calculateSize(width, height);
		String transformedUrl = ErrorListener.buildImageUrl(
				url, dimensions[0], dimensions[1], true);
		getLayoutParams().width = width;
		getLayoutParams().height = height;
		super.setImageUrl(transformedUrl, ImageCacheManager.getInstance().imageLoader);
	}

	public void setImageUrlHeightAndRatio(final String url, final int height, final float ratio){
		// For example, a height of 400 with a ratio of 1.5 gives a width of 600. This size skips
		// calculateSize, so it has no 1400 cap, and the layout params are left unchanged.
		int width = Math.round(height * ratio);
		String transformedUrl = ErrorListener.buildImageUrl(
				url, width, height, true);
		super.setImageUrl(transformedUrl, ImageCacheManager.getInstance().imageLoader);
	}

	// Scales the size down so that neither side exceeds 1400, keeping the aspect ratio
	private static int[] calculateSize(int width, int height){
		// Only sizes with both sides strictly below 1400 are returned unchanged.
		if(width < 1400 && height < 1400){
			return new int[]{width, height};
		}

		int w, h;

		// The longer side becomes 1400 and the other side is scaled to match: 2800x1400 gives
		// 1400x700, and a square 1500x1500 gives 1400x1400.
		if(width > height) {
			w = 1400;
			h = Math.round(w * ((float)height / (float)width));
		} else if (height > width){
			h = 1400;
			w = Math.round(h * ((float)width / (float)height));
		} else {
			h = w = 1400;
		}

		return new int[]{w, h};
	}
}
