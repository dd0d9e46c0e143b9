/*
 * Callbacks that IncomingHandler invokes when a message arrives from the download service.
 */
package app.ui;

public interface DownloadServiceListener {

    void onDownloadStarted();

    void onDownloadProgress(int localId, int percent);

    void onListChanged();

    void onServiceShutdown();

    void onDownloadFailed(int localId);

}
