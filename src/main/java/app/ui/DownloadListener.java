package app.ui;

/**
 * The download engine's callback into DownloadService, which rebroadcasts to bound clients.
 */
public interface DownloadListener {

    void notifyDownloadStarted(int localId);

    void notifyProgress(int localId, int percent);

    void notifyUnauthorized();

    void showMessage(String text);

    void notifyCancelled(int id, int listPosition);

    void notifyDownloaded(int localId);

    void notifyFailed(int localId);

    void notifyDownloading(int localId);

    void notifyShutdown();
}
