package app.ui;

/**
 * Told when a MediaImageView shows its loaded image or its error image.
 */
public interface ImageLoadListener {
    void onImageLoaded(MediaImageView imageView);
    void onImageError(MediaImageView imageView);
}
