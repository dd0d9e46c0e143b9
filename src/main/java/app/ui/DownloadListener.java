package app.ui;

/**
 * The download engine's callback into DownloadService, which rebroadcasts to bound clients.
 */
public interface DownloadListener {

    void notifyDownloadStarted(int localId);

    void notifyProgress(int localId, int percent);

    void notifyIdle();

    void showMessage(String text);

    void cancelDownload(int id, int listPosition);

    void notifyPaused(int localId);

    void notifyFailed(int localId);

    void notifyDownloading(int localId);

    void notifyShutdown();
}
