package app.ui;

import android.os.Environment;
import android.os.Message;

import com.crashlytics.android.Crashlytics;

import core.lite.Model.LocalFileModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Downloads one file for a LocalFileModel into a folder chosen by storage location and keeps its record
 * current through LocalFileDao. It reports to the handler with message codes: 0 start, 1 progress
 * (arg2 percent), 3 failure or redirect, 4 done, and 6 on HTTP 401.
 */
public final class DownloadTask
        implements Runnable, ApiListener {

    /**
     * Progress updates handler.
     */
    private ProgressHandler handler;

    /**
     * Connection to the download URL.
     */
    private HttpURLConnection connection;

    /**
     * The connection's HTTP content stream.
     */
    private InputStream inputStream;
    private BufferedInputStream bufferedStream;
    private FileOutputStream outputStream;
    private final LocalFileDao fileDao;
    private String extension;
    private LocalFileModel model;

    /**
     * File name.
     */
    private String fileName;

    /**
     * Name to display (w/ ext).
     */
    private String displayName;

    /**
     * File ID.
     */
    private long fileId;
    private long fileSize;

    /**
     * Target storage location.
     */
    private final int storageLocation;
    private URL url;

    /**
     * Time the download started (millis).
     */
    private long startTime;

    /**
     * Bytes already downloaded; the download resumes from this offset.
     */
    private long resumeOffset;
    /**
     * Percent increment between progress reports, from StorageUtils.getProgressStep for the file
     * size.
     */
    private int progressStep;
    /**
     * Percent the next progress report waits for.
     */
    private int lastProgress;

    public DownloadTask (final ProgressHandler handler,
                         final LocalFileModel model, final int storageLocation) {
        this.handler = handler;
        this.model = model;
        this.fileId = model.fileId;
        this.storageLocation = storageLocation;
        this.fileSize = model.size;
        this.fileName = model.name;
        this.displayName = model.name;
        this.extension = model.extension;
        this.fileDao = new LocalFileDao();
    }

    /**
     * Continues a partial download: bytes from resumeOffset onward are requested and appended to
     * the existing file.
     */
    public DownloadTask (final ProgressHandler handler,
                         final LocalFileModel model, final int storageLocation, long resumeOffset) {
        this(handler, model, storageLocation);
        this.resumeOffset = resumeOffset;
    }

    /**
     * Starts downloading a file from remote source. If the destination directory does not exist,
     * it is created.
     */
    @Override
    public final void run () {
        android.os.Process.setThreadPriority(
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        progressStep = StorageUtils.getProgressStep(fileSize);

        // Without a URL the API is asked for one. On a non-OK response the URL stays null.
        if (model.fileUrl == null) {
            // Fetch the download URL
            fetchDownloadUrl();
        }

        try {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }

            File targetDir;
            // 1: external storage, 2: external SD card, otherwise the model's own path
            if (storageLocation == 1) {
                String extPath = Environment.getExternalStorageDirectory()
                        + "/Download/Copiapop";
                extPath = extPath + File.separator;
                targetDir = new File(extPath);
            } else if (storageLocation == 2) {
                String extSDCardPath = StorageUtils.storageLocations
                        .get("externalSdCard").getPath()
                        + "/Copiapop";
                extSDCardPath = extSDCardPath + File.separator;
                targetDir = new File(extSDCardPath);
            } else {
                targetDir = new File(model.path);
            }
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            boolean canExecute = targetDir.canExecute();
            boolean canWrite = targetDir.canWrite();

            // Only a fresh download picks a name. A non-zero count from FileNameGenerator is added as
            // "(n)", e.g. report(2).pdf, so the name differs from existing files. A resumed
            // download keeps the stored path and name, so it appends to the same file.
            if (resumeOffset == 0) {
                String tempPath = targetDir.getPath() + File.separator;

                if (FileNameGenerator.instance == null) {
                    FileNameGenerator.instance = new FileNameGenerator();
                }
                int fileCount = FileNameGenerator.instance.createUniqueFile(
                        tempPath, fileName, extension);
                model.path = tempPath;
                if (fileCount > 0) {
                    fileName += "(" + fileCount + ")";
                }
                displayName = fileName + "." + extension;
                model.name = fileName;
                model.extension = extension;
                // Persists the possibly renamed path and name before any bytes arrive.
                fileDao.updateRecord(model.localId, model.toContentValues());
            }
            String tempFilePath = model.getFullPath();

            model.status = LocalFileModel.DownloadStatus.Downloading;
            fileDao
                    .updateStatus(model.localId, LocalFileModel.DownloadStatus.Downloading.code);
            startTime = Calendar.getInstance().getTimeInMillis();
            // Recomputed because fetchDownloadUrl may have replaced fileSize.
            progressStep = StorageUtils.getProgressStep(fileSize);
            // Starting percent for a resumed download, e.g. 2,500,000 of 10,000,000 bytes gives
            // 25. This uses model.size, not the refreshed fileSize.
            long totalDownloaded = resumeOffset > 0
                    ? (resumeOffset * 100) / model.size
                    : 0;
            DownloadNotifier.getInstance().showProgress(
                    displayName, displayName, (int) totalDownloaded);
            try {
                url = new URL(model.fileUrl);
            } catch (IOException ex) {
                throw ex;
            }

            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
            } catch (IOException ex) {
                throw new IOException();
            }
            // Redirects are not followed automatically, so a 302 reaches the switch below.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");

            if (resumeOffset > 0) {
                // Requests only the bytes after resumeOffset, e.g. "bytes=2500000-".
                connection.setRequestProperty("Range", "bytes=" + resumeOffset + "-");
            }

            int responseCode = connection.getResponseCode();

            // When resuming, the file is opened for append instead of being truncated, so earlier
            // bytes stay. A 200 instead of 206 means the Range was ignored: the whole file comes
            // and replaces them.
            boolean append = resumeOffset > 0 && responseCode == HttpURLConnection.HTTP_PARTIAL;

            switch (responseCode) {
                // Requests a fresh URL, stores it for the next attempt, sends code 3 for this
                // localId and ends the task.
                case HttpURLConnection.HTTP_MOVED_TEMP: {
                    // Redirected: fetch the download URL again
                    fetchDownloadUrl();
                    fileDao.updateRecord(model.localId, model.toContentValues());
                    Message msg = Message.obtain(null, 3);
                    if (msg != null) {
                        msg.arg1 = model.localId;
                        handler.sendMessage(msg);
                    }
                    return;
                }
                // Sends code 6 without a localId and ends the task. The finally block still closes
                // the streams and connection.
                case HttpURLConnection.HTTP_UNAUTHORIZED: {
                    Message msg = Message.obtain(null, 6);
                    if (msg != null) {
                        handler.sendMessage(msg);
                    }
                    return;
                }
            }
            // Codes below 300 other than 200 and 206, and codes 400 and up, are logged to
            // Crashlytics here. For 400 and up, getInputStream then throws, so the task fails.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL
                    && (responseCode >= 400 || responseCode < 300)) {
                // Failed to download file
                String logError = "Request DOWNLOAD Error [" + responseCode + "] from URL: " + url;
                Crashlytics.getInstance().core.log(logError);
            }
            inputStream = connection.getInputStream();

            Message startMsg = Message.obtain(null, 0);
            if (startMsg != null) {
                startMsg.arg1 = model.localId;
                handler.sendMessage(startMsg);
            }

            bufferedStream = new BufferedInputStream(inputStream, 8192);
            outputStream = new FileOutputStream(tempFilePath, append);

            transferData();

            DownloadNotifier.getInstance()
                    .showComplete(displayName, displayName, R.string.download_complete);
            Message doneMsg = Message.obtain(null, 4);
            if (doneMsg != null) {
                doneMsg.arg1 = model.localId;
                handler.sendMessage(doneMsg);
            }
        } catch (IOException e) {
            e.getMessage();
            DownloadNotifier.getInstance()
                    .showComplete(displayName, displayName, R.string.download_fail);
            Message failMsg = Message.obtain(null, 3);
            if (failMsg != null) {
                failMsg.arg1 = model.localId;
                handler.sendMessage(failMsg);
            }
        } catch (InterruptedException e) {
            e.getMessage();
            DownloadNotifier.getInstance()
                    .showComplete(displayName, displayName, R.string.download_cancel);
        } finally {
            try {
                if (bufferedStream != null) {
                    bufferedStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                ex.getMessage();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Asks the API for the file's URL and size. On a non-OK status neither is changed.
     */
    private void fetchDownloadUrl () {
        DownloadApi api = new DownloadApi();
        int status = api.download(Integer.toString(model.fileId));
        if (status == HttpHeaders.ResponseCode.RESPONSE_OK.statusCode) {
            JSONObject json = api.responseJson;
            String fileUrl = JsonHelper.Parsers.parser.parseDownloadUrl(json);
            long fileSize = JsonHelper.Parsers.parser.parseFileSize(json);
            model.fileUrl = fileUrl;
            this.fileSize = fileSize;
        }
    }

    @Override
    public final void onRequestError (int position) {
        // Do nothing
    }

    @Override
    public final void onJsonResult (String url, JSONObject json, ResponseDetails source) {
        // Do nothing
    }

    /**
     * Copies the body in 8 KB chunks. Counting starts at resumeOffset, so percentages cover the
     * whole file.
     */
    private void transferData () throws IOException, InterruptedException {
        long bytesDownloaded = resumeOffset;
        long totalDownloaded = 0;
        byte[] data = new byte[8192];
        int count;

        while ((count = bufferedStream.read(data)) != -1) {
            // Checked once per chunk, so a cancel takes effect within one read and that chunk is
            // not written.
            if (Thread.interrupted()) {
                throw new InterruptedException("Task interupted"
                        + " [fileId:" + model.localId + "]");
            }
            bytesDownloaded += count;
            // E.g. 5,000,000 of 10,000,000 bytes is 50. Capped at 100 in case more bytes arrive
            // than fileSize.
            totalDownloaded = (bytesDownloaded * 100) / fileSize;
            if (totalDownloaded > 100) {
                totalDownloaded = 100;
            }
            // Reports when the percent reaches the threshold, then raises the threshold by
            // progressStep, capped at 100. With step 5 and a steady rise this reports at 0, 5, 10,
            // and so on. Once the threshold reaches 99 there are no further reports.
            if (lastProgress <= totalDownloaded && lastProgress < 99) {
                lastProgress = (int) totalDownloaded + progressStep;
                if (lastProgress >= 100) {
                    lastProgress = 100;
                }
                DownloadNotifier.getInstance().showProgress(
                        displayName, displayName, (int) totalDownloaded);
                Message msg = Message.obtain(null, 1);
                if (msg != null) {
                    msg.arg1 = model.localId;
                    msg.arg2 = (int) totalDownloaded;
                    handler.sendMessage(msg);
                }
            }
            outputStream.write(data, 0, count);
        }
    }
}
