package app.ui;

/**
 * Delivers a container to its listener later, outside the layout pass.
 */
final class DeliverRunnable implements Runnable {

    private final ImageLoader.ImageListener listener;

    private final ImageLoader.ImageContainer container;

    DeliverRunnable(ImageLoader.ImageListener listener, ImageLoader.ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        this.listener.onResponse(this.container, false);
    }
}
