package app.ui;

import core.lite.Model.LocalFileModel;

public interface DownloadCallbacks {
   void onDownloadFinished(LocalFileModel model);

   void onDownloadProgress(LocalFileModel model, int progress);

   void onDownloadError(int id);
}
