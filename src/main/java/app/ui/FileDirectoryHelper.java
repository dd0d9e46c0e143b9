package app.ui;

import android.content.Context;

import java.io.File;

final class FileDirectoryHelper {

    final Context context;

    FileDirectoryHelper(BaseContext kit) {
        this.context = kit.getContext();
    }

    /**
     * Creates the directory if it is missing; returns it, or null if it cannot be made.
     */
    static File ensureDirectory(File dir) {
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }
}
