/*
 * Network request that decodes a response body into a Bitmap bounded by a requested width and
 * height, at low priority and with its own retry policy. parseNetworkResponse first reads the
 * image bounds and derives the target size from the scale type. It then decodes with a
 * power-of-two sample size and, if the result is still too large, scales it down exactly. A
 * decoded bitmap is returned with cache headers from HttpHeaderParser, while a null decode or an
 * out-of-memory error becomes a ParseError. deliverResponse hands the bitmap to the
 * BitmapResponseListener.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class ImageRequest extends BaseRequest {

    /**
     * Static, so it is shared by all instances and only one image decode runs at a time.
     */
    private static final Object decodeLock = new Object();

    private ImageView.ScaleType scaleType;

    private final BitmapResponseListener listener;

    private final Bitmap.Config config;

    private final int requestedWidth;

    private final int requestedHeight;

    public ImageRequest(String url, BitmapResponseListener listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, ErrorListener errorListener) {
        super(0, url, errorListener);
        this.retryPolicy = new RetryPolicy(1000, 2, 2.0f);
        this.listener = listener;
        this.config = decodeConfig;
        this.requestedWidth = maxWidth;
        this.requestedHeight = maxHeight;
        this.scaleType = scaleType;
    }

    @Override
    public final int getPriority() {
        return Priority.LOW;
    }

    /**
     * Computes one side of the target: call it with width-first arguments for the width and with
     * them swapped for the height. For example, asking 200x0 of a 1000x500 image gives width 200
     * and height 500*(200/1000)=100.
     */
    private static int computeTargetSize(int requestedSize, int requestedSecondary,
                                         int actualSize, int actualSecondary,
                                         ImageView.ScaleType scaleType) {
        if (requestedSize == 0 && requestedSecondary == 0) {
            return actualSize;
        }

        if (scaleType == ImageView.ScaleType.FIT_XY) {
            return (requestedSize == 0) ? actualSize : requestedSize;
        }

        if (requestedSize == 0) {
            return (int) (actualSize * ((double) requestedSecondary / actualSecondary));
        }

        if (requestedSecondary == 0) {
            return requestedSize;
        }

        double actualAspect = ((double) actualSecondary) / actualSize;

        // CENTER_CROP takes the larger fit so the image covers the box: 100x100 requested from a
        // 400x200 image gives width 100/0.5=200 and height 100.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return (requestedSize * actualAspect < requestedSecondary) ? (int) (requestedSecondary / actualAspect) : requestedSize;
        }

        // Other scale types take the smaller fit so the image lies inside the box; the same case
        // gives 100x50.
        return (requestedSize * actualAspect > requestedSecondary) ? (int) (requestedSecondary / actualAspect) : requestedSize;
    }

    /**
     * Returns the largest power of two that does not exceed the smaller source-to-target ratio:
     * 1000x500 to 200x100 gives ratios 5 and 5, so the result is 4.
     */
    private static int computeSampleSize(
            int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        double widthScale = (double) srcWidth / (double) dstWidth;
        double heightScale = (double) srcHeight / (double) dstHeight;
        double scale = Math.min(widthScale, heightScale);
        float n = 1.0f;
        while ((n * 2) <= scale) {
            n *= 2;
        }
        return (int) n;
    }


    @Override
    protected final void deliverResponse(Object response) {
        this.listener.onResponse((Bitmap) response);
    }

    @Override
    protected final ParsedResponse<Bitmap> parseNetworkResponse(NetworkResponse response) {
        ParsedResponse imageResult;
        synchronized (decodeLock) {
            try {
                Bitmap bitmap;
                byte[] data = response.data;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // With no bounds requested, the image is decoded at full size in the configured
                // pixel format.
                if (requestedWidth == 0 && requestedHeight == 0) {
                    decodeOptions.inPreferredConfig = this.config;
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                } else {
                    // A bounds-only pass fills outWidth and outHeight without allocating pixels.
                    decodeOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                    int actualWidth = decodeOptions.outWidth;
                    int actualHeight = decodeOptions.outHeight;
                    int desiredWidth = computeTargetSize(requestedWidth, requestedHeight, actualWidth, actualHeight, scaleType);
                    int desiredHeight = computeTargetSize(requestedHeight, requestedWidth, actualHeight, actualWidth, scaleType);
                    decodeOptions.inJustDecodeBounds = false;
                    decodeOptions.inSampleSize = computeSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
                    Bitmap newBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
                    // Sampling only divides by powers of two, so 1000x500 sampled by 4 is 250x125
                    // and is then scaled to 200x100; the intermediate bitmap is recycled.
                    if (newBitmap != null && (newBitmap.getWidth() > desiredWidth || newBitmap.getHeight() > desiredHeight)) {
                        bitmap = Bitmap.createScaledBitmap(newBitmap, desiredWidth, desiredHeight, true);
                        newBitmap.recycle();
                    } else {
                        bitmap = newBitmap;
                    }
                }
                if (bitmap == null) {
                    imageResult = new ParsedResponse(new ParseError(response));
                } else {
                    imageResult = new ParsedResponse(bitmap, HttpHeaderParser.parseCacheHeaders(response));
                }
            } catch (OutOfMemoryError e) {
                // Logs url, or originUrl when url is null.
                JsonHelper.logError(
                        "Caught OOM for %d byte image, url=%s",
                        response.data.length, (url != null) ? url : originUrl
                );
                return new ParsedResponse(new ParseError(e));
            }
        }
        return imageResult;
    }
}
