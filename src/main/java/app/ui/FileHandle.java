package app.ui;

import java.io.File;
import java.io.IOException;

/**
 * A handle on the storage's data file; the file is created if it is missing.
 */
final class FileHandle {

    private final File file;

    FileHandle(File file) throws IOException {
        this.file = file;
        file.createNewFile();
    }
}
