/*
 * Keeps a data file and a subdirectory under one base directory and can delete a given list of
 * files. The constructor resolves both paths and wraps the data file in a FileHandle.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class FileStorage {
    private Context context;
    final File dataFile;
    FileHandle fileHandle;
    private File baseDir;
    private String subDirName;
    File subDir;

    public final void deleteFiles(List<File> filesToDelete) {
        for (File file : filesToDelete) {
            file.getName();
            CommonUtils.log(this.context);
            file.delete();
        }
    }

    public FileStorage(Context ctx, File baseDir, String dataFileName, String fileDirName) throws IOException {
        this.context = ctx;
        this.baseDir = baseDir;
        this.subDirName = fileDirName;
        this.dataFile = new File(this.baseDir, dataFileName);
        this.fileHandle = new FileHandle(dataFile);
        this.subDir = new File(baseDir, this.subDirName);
        // The subdirectory is created only when it is missing, including any absent parent
        // directories.
        if (!this.subDir.exists())
            this.subDir.mkdirs();
    }

    /**
     * Replaces any existing contents of the file, and the caller must close the returned stream.
     */
    public OutputStream openOutputStream(File file) throws IOException {
        return new FileOutputStream(file);
    }
}
