/*
 * Deletes the local files of the given models on its own thread, walking the list from last to
 * first. Each model's localId is collected, and the list is then sent to the handler as message 1.
 * An interrupt stops the loop, but the ids gathered so far are still sent.
 */
package app.ui;

import android.os.Message;

import core.lite.Model.LocalFileModel;

import java.io.File;
import java.util.ArrayList;

public final class FileDeleteTask
        implements Runnable {

    private final ArrayList<LocalFileModel> models;
    private final UiHandler handler;

    public FileDeleteTask (ArrayList<LocalFileModel> models, UiHandler handler) {
        this.models = models;
        this.handler = handler;
    }

    @Override
    public final void run () {
        ArrayList<Integer> localIds = new ArrayList<>();
        try {
            for (int idx = models.size() - 1;
                 idx >= 0; --idx) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                LocalFileModel fileModel = models.get(idx);
                String fullPath = fileModel.getFullPath();
                File file = new File(fullPath);
                // The id is recorded before the delete. A model whose file is missing, or whose
                // delete fails, is still reported.
                localIds.add(fileModel.localId);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (InterruptedException ie) {
            // Stop
        }
        Message msg = Message.obtain(null, 1);
        if (msg != null) {
            msg.obj = localIds;
            handler.sendMessage(msg);
        }
    }
}
