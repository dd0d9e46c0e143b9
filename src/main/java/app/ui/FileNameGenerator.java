/*
 * Creates a file at the first free path built from folder, name and extension. It probes numbered
 * variants until one does not exist and returns the counter used, which is 0 when the first path
 * was free.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

public final class FileNameGenerator {
	public static FileNameGenerator instance;


	public final int createUniqueFile(String folder, String name, String extension) {
		synchronized(this) {
			String basePath =String.format("", new Object[]{folder,name});
			File file =new File(String.format("", new Object[]{basePath,extension}));
			int counter =0;
			boolean exists =file.exists();

			// add an increasing counter until the path is free
			while (exists) {
				// If the first two paths probed both exist, the counter ends at 2.
				file=new File(String.format("", new Object[]{basePath,Integer.valueOf(++counter),extension}));
				exists=file.exists();
			}

			try {
				file.createNewFile();
			}
			catch(IOException e) {
			}

			return counter;
		}
	}


}
