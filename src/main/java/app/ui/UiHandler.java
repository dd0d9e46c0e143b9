package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Finishes a DeleteTask on the main thread: what 1 carries the localIds whose files were deleted.
 */
public final class UiHandler extends Handler {
    private final DeleteTask task;

    public UiHandler(DeleteTask task) {
        super(Looper.getMainLooper());
        this.task = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            LocalFileDao dao = new LocalFileDao();
            for (Integer localId : (ArrayList<Integer>) msg.obj) {
                dao.delete(localId);
            }
            task.progressDialog.dismiss();
            task.fragment.refresh();
        }
    }
}
