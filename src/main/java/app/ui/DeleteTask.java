/*
 * Runs a deletion for a FileListFragment. The runnable keeps only the models flagged as selected
 * and starts a FileDeleteTask for them on a new thread, with a UiHandler bound to this task.
 * selectedModels must be set before the runnable runs.
 */
package app.ui;

import android.app.ProgressDialog;

import core.lite.Model.LocalFileModel;

import java.util.ArrayList;

/**
 * Deletes the selected models of a FileListFragment on a worker thread.
 */
public final class DeleteTask {
    final FileListFragment fragment;
    ArrayList<LocalFileModel> selectedModels;
    ProgressDialog progressDialog;
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<LocalFileModel> selected = new ArrayList<>();
            for (LocalFileModel model : selectedModels) {
                if (model.selected) {
                    selected.add(model);
                }
            }
            new Thread(new FileDeleteTask(selected, new UiHandler(DeleteTask.this))).start();
        }
    };

    public DeleteTask(FileListFragment fragment) {
        this.fragment = fragment;
    }
}
