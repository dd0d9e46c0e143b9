package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import core.lite.Model.LocalFileModel;

/**
 * Receives DownloadTask codes on the main thread: 0 start, 1 progress (arg2 percent), 3 failure,
 * 4 done and 6 on HTTP 401. Stores the final status of the row and tells the callback.
 */
public final class ProgressHandler extends Handler {
    DownloadListener callback;

    public ProgressHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                callback.notifyDownloadStarted(msg.arg1);
                break;
            case 1:
                callback.notifyProgress(msg.arg1, msg.arg2);
                break;
            case 3:
                new LocalFileDao().updateStatus(msg.arg1, LocalFileModel.DownloadStatus.Error.code);
                callback.notifyFailed(msg.arg1);
                break;
            case 4:
                new LocalFileDao().updateStatus(msg.arg1, LocalFileModel.DownloadStatus.Downloaded.code);
                callback.notifyDownloaded(msg.arg1);
                break;
            case 6:
                callback.notifyUnauthorized();
                break;
        }
    }
}
