/*
 * Turns each Message's what code into a single DownloadServiceListener call, with arg1 as the
 * local id. Codes not listed are dropped silently. Messages are handled on the Looper that the
 * Handler bound to when it was created.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * DownloadService broadcasts to a client: 0 started, 5 progress (arg2 percent), 3 failed,
 * 9 shutdown; 1, 4, 6 and 7 change the list.
 */
final class IncomingHandler extends Handler {
    private final DownloadServiceListener listener;

    IncomingHandler(DownloadServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                listener.onDownloadStarted();
                break;
            case 5:
                listener.onDownloadProgress(msg.arg1, msg.arg2);
                break;
            case 3:
                listener.onDownloadFailed(msg.arg1);
                break;
            case 1:
            case 4:
            case 6:
            case 7:
                listener.onListChanged();
                break;
            case 9:
                listener.onServiceShutdown();
                break;
        }
    }
}
