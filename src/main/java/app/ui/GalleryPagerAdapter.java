/*
 * Pages through a list of files as full-screen images in a ViewPager. Each page is inflated on
 * demand with a progress spinner and a fallback view. References to both are tagged onto the image
 * view so the load callbacks can find them. On first use, the screen's long and short sides are
 * measured and cached to bound every image load. A successful load hides the spinner. A failure
 * also swaps the image for the fallback view and logs the URL to Crashlytics.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;

import core.lite.Model.FileModel;

import java.util.ArrayList;

public final class GalleryPagerAdapter extends PagerAdapter implements ImageLoadListener {

    private final ArrayList<FileModel> files;
    private final FileModel initialFile;

    /**
     * Both stay 0 until the first page is built, then hold the screen's longer and shorter
     * dimension for all later pages.
     */
    private int longSide;
    private int shortSide;

    private LayoutInflater inflater;

    public GalleryPagerAdapter(ArrayList<FileModel> files, FileModel initialFile)
    {
        this.files = files;
        this.initialFile = initialFile;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FileModel model = files.get(position);

        // Measurement and the inflater are set up once, from the first container's context.
        if (longSide == 0 && shortSide == 0) {
            int screenWidth = ErrorListener.getScreenWidth(container.getContext());
            WindowManager wm = (WindowManager) container.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenHeight = size.y;

            // Sides are sorted by length, so 1080x1920 yields longSide 1920 and shortSide 1080.
            if (screenWidth >= screenHeight) {
                longSide = screenWidth;
                shortSide = screenHeight;
            } else {
                longSide = screenHeight;
                shortSide = screenWidth;
            }

            inflater = LayoutInflater.from(container.getContext());
        }

        View view = inflater.inflate(2130968605, container, false);
        MediaImageView photoView = view.findViewById(R.id.iv_photo);
        View spinner = view.findViewById(R.id.indeterminate_progress_bar);
        spinner.setVisibility(View.VISIBLE);
        View defaultView = view.findViewById(R.id.file_item_default_image);

        // The spinner and fallback view are stored under their own ids on the image view, because
        // the listener callbacks receive only the image view.
        photoView.setTag(R.id.indeterminate_progress_bar, spinner);
        photoView.setTag(R.id.file_item_default_image, defaultView);
        photoView.setOnImageLoadedListener(this);

        photoView.setErrorImageResId(2130837610);
        // The URL is read from the same model as files.get(position) and loaded uncropped within
        // longSide by shortSide.
        photoView.setImageUrlWithoutCrop(files.get(position).thumbnailUrl, longSide, shortSide);

        // The returned view is the key that isViewFromObject compares by identity.
        container.addView(view);

        return view;
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final void onImageLoaded(MediaImageView mediaImageView) {
        new StringBuilder("onImageLoaded ! for ").append(mediaImageView);

        View spinner = (View) mediaImageView.getTag(R.id.indeterminate_progress_bar);
        spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onImageError(MediaImageView mediaImageView) {
        // On error, the spinner is hidden, the fallback view is shown and the image view is
        // removed from layout with GONE.
        View spinner = (View) mediaImageView.getTag(R.id.indeterminate_progress_bar);
        spinner.setVisibility(View.INVISIBLE);

        View defaultImage = (View) mediaImageView.getTag(R.id.file_item_default_image);
        defaultImage.setVisibility(View.VISIBLE);

        mediaImageView.setVisibility(View.GONE);

        Crashlytics.getInstance().core.log("GalleryPageAdpater.onImageError url=" + mediaImageView.imageUrl);
    }
}
