/*
 * Hands each batched bitmap or error to all containers waiting on that entry. It then clears the
 * loader's batch and its pendingDispatch reference, so the loader no longer sees a dispatch as
 * pending.
 */
package app.ui;

/**
 * Delivers the loader's batched results to their containers, then empties the batch.
 */
final class BatchDispatcher implements Runnable {

    private final ImageLoader loader;

    BatchDispatcher(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (ImageLoader.BatchEntry entry : this.loader.batched.values()) {
            for (ImageLoader.ImageContainer container : entry.containers) {
                // Containers without a listener get nothing, not even the bitmap.
                if (container.listener == null) {
                    continue;
                }
                if (entry.error == null) {
                    container.bitmap = entry.bitmap;
                    container.listener.onResponse(container, false);
                } else {
                    container.listener.onErrorResponse(entry.error);
                }
            }
        }
        this.loader.batched.clear();
        this.loader.pendingDispatch = null;
    }
}
