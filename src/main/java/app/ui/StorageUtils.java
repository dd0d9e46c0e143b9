/*
 * Chooses and inspects where the app stores files, using location codes 1 for internal, 2 for the
 * external sd card and 3 for not set. The choice is kept in default shared preferences under the
 * boolean "internal": true means 1, false means 2, and an absent key means 3.
 * resolveStorageLocation writes that choice and getStoredStorageLocation only reads it. The
 * availability and free-space checks look up the sd card in storageLocations, and hasEnoughSpace,
 * formatFileSize and getProgressStep turn byte counts into decisions or text.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

import junit.framework.Assert;

public final class StorageUtils {

    /**
     * Filled once when the class loads; only the "externalSdCard" entry is read here, and a
     * missing entry makes the sd card count as unavailable.
     */
    public static HashMap<String, File> storageLocations = BitmapResponseListener.getStorageLocations();

    /**
     * Resolves the storage to use: 1 internal, 2 external sd card, 3 not set.
     */
    public static int resolveStorageLocation() {

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext());
        boolean preferencesContainsInternal = preferences.contains("internal");

        // no stored choice yet: use the sd card if available, else the mounted external storage
        if (isExternalSdCardAvailable()) {
            // When the sd card is usable but a choice is already stored, control falls through so
            // the stored choice below decides.
            if (!preferencesContainsInternal) {
                preferExternalStorage();
                return 2;
            }
        }
        else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !preferencesContainsInternal) {
            preferInternalStorage();
            return 1;
        }

        // Reached when a choice is stored or when neither location was usable; the default true
        // applies only when the key is absent.
        boolean preferencesInternal = preferences.getBoolean("internal", true);

        // sd card is available and preferred
        if (isExternalSdCardAvailable() && !preferencesInternal) {
            // Rewrites the preference even when it is unchanged, so each call commits a write.
            preferExternalStorage();
            return 2;
        }
        // external storage is mounted and internal is preferred
        else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && preferencesInternal) {
            preferInternalStorage();
            return 1;
        }
        // if no place is available set preference to not set
        else {
            // Removing the key makes getStoredStorageLocation report 3 afterwards; for example, a
            // stored false with the sd card gone ends here even if external storage is mounted.
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext()).edit();
            editor.remove("internal");
            editor.commit();
            return 3;
        }
    }

    /**
     * commit writes synchronously and returns only once the value is stored, so a read made
     * straight after sees it.
     */
    private static void preferInternalStorage() {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext()).edit();
        editor.putBoolean("internal", true);
        editor.commit();
    }

    private static void preferExternalStorage() {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext()).edit();
        editor.putBoolean("internal", false);
        editor.commit();
    }

    /**
     * Reads the stored choice without checking whether that location is still usable and without
     * writing anything.
     */
    public static int getStoredStorageLocation() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getBaseContext());
        if (!preferences.contains("internal")) {
            return 3;
        }
        else {
            boolean preferencesInternal = preferences.getBoolean("internal", true);
            if (preferencesInternal) {
                return 1;
            }
        }
        return 2;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds a fresh File from the stored path and requires both execute and write permission, so
     * a card that is only readable counts as unavailable.
     */
    public static boolean isExternalSdCardAvailable() {
        final File currentDir = storageLocations.get("externalSdCard");
        if (currentDir == null) {
            return false;
        }
        else {
            final File file = new File(currentDir.getPath());
            if (file.canExecute() && file.canWrite()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures the filesystem at Environment.getExternalStorageDirectory(). Both counts are
     * widened to long before multiplying so that large volumes do not overflow, and any exception
     * yields -1.
     */
    public static long getInternalAvailableBytes() {
        long availableBytes = -1L;

        try {
            final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            availableBytes = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        }
        catch (final Exception e) {
            // on failure -1 is returned
        }
        return availableBytes;
    }

    /**
     * A missing "externalSdCard" entry throws NullPointerException inside the try, which the catch
     * turns into -1.
     */
    public static long getExternalAvailableBytes() {
        long availableBytes = -1L;

        try {
            final File currentDir = storageLocations.get("externalSdCard");
            final StatFs stat = new StatFs(currentDir.getPath());
            availableBytes = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        }
        catch (final Exception e) {
            // on failure -1 is returned
        }
        return availableBytes;
    }

    /**
     * A failed measurement passes -1, which makes formatFileSize throw IllegalArgumentException.
     */
    public static String getInternalFreeSpaceText() {
        return formatFileSize(getInternalAvailableBytes());
    }

    public static String getExternalFreeSpaceText() {
        return formatFileSize(getExternalAvailableBytes());
    }

    @SuppressWarnings("boxing")
    public static String formatFileSize(final long size) {
        final long[] units = {1L << 40, 1L << 30, 1L << 20, 1L << 10, 1L};
        final String[] suffixes = {"", "", "", "", ""};
        // Note - zero is treated as unknown file size
        if (size < 0) {
            throw new IllegalArgumentException("Invalid file size: " + size);
        }

        if (size == 0) {
            return "";
        }
        else {
            String result = null;

            for (int i = 0; i < 5; i++) {
                final long unit = units[i];
                if (size >= unit) {
                    result = formatBytes(size, unit, suffixes[i]);
                    break;
                }
            }

            return result;
        }
    }

    @SuppressWarnings("boxing")
    private static String formatBytes(final long bytes, final long baseValue, final String displayUnits) {
        double displayValue = bytes;
        if (baseValue > 1) {
            displayValue /= baseValue;
        }

        return new DecimalFormat("#,##0.#").format(displayValue) + " " + displayUnits;
    }

    /**
     * The assertion rejects only codes above 3, by throwing AssertionFailedError; 0 or negative
     * codes reach the default branch and return false. Code 1 is judged by whether external
     * storage is mounted, the same test resolveStorageLocation uses for the internal choice.
     */
    public static boolean isStorageAvailable(final int location) {
        Assert.assertFalse("Immposible memory type!", location > 3); // only 1, 2 and 3 are valid

        switch (location) {
            // 3 - not set, nothing is available
            case 3:
                return false;

            // 1 - checking internal
            case 1:
                return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            // 2 - checking external
            case 2:
                return isExternalSdCardAvailable();

            default:
                break;
        }
        return false;
    }

    /**
     * The comparison is strict, so a size equal to the free space is rejected. A -1 from a failed
     * measurement, code 3, or an unknown code leaves availableBytes at or below 0, which rejects
     * any non-negative size.
     */
    public static boolean hasEnoughSpace(final long size, final int memoryType) {
        long availableBytes = 0L;

        switch (memoryType) {
            case 2:
                availableBytes = StorageUtils.getExternalAvailableBytes();
                break;
            case 1:
                availableBytes = StorageUtils.getInternalAvailableBytes();
                break;
            case 3:
                availableBytes = 0;
                break;
            default:
                break;
        }

        return size < availableBytes;
    }

    /**
     * Picks the percent step between download progress reports from the file size.
     *
     * @return the step in percent
     */
    public static int getProgressStep(long fileSize) {
        final int progressStep;
        if (fileSize < 1024) {
            progressStep = 45;
        }
        else if (fileSize < 1024 * 1024) {
            progressStep = 30;
        }
        else if (fileSize < 1024 * 1024 * 5) {
            progressStep = 15;
        }
        else if (fileSize < 1024 * 1024 * 30) {
            progressStep = 4;
        }
        else {
            progressStep = 1;
        }
        return progressStep;
    }

}
