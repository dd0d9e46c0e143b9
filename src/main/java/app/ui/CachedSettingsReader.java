/*
 * Loads a saved settings JSON file from the app's files directory and parses it;
 * readCachedSettings returns null when the file is absent or any read or parse step throws,
 * logging in each case.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public final class CachedSettingsReader {

    final BaseContext kit;

    public final JSONObject readCachedSettings() {
        Logger.log();
        FileInputStream fis = null;
        JSONObject json = null;
        try {
            final FileDirectoryHelper fileHelper = new FileDirectoryHelper(this.kit);
            final File settingsFile = new File(FileDirectoryHelper.ensureDirectory(fileHelper.context.getFilesDir()), "com.crashlytics.settings.json");
            if (settingsFile.exists()) {
                // The stream is assigned to fis inline so the finally block can close it whether
                // reading or parsing fails.
                String s = CommonUtils.readStream(fis = new FileInputStream(settingsFile));
                json = new JSONObject(s);
            } else {
                Logger.log();
            }
        } catch (Exception e) {
            Logger.log();
        } finally {
            CommonUtils.closeQuietly(fis);
        }
        return json;
    }

    public CachedSettingsReader(BaseContext kit) {
        this.kit = kit;
    }
}
