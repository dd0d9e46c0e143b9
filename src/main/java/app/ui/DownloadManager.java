package app.ui;

import android.util.SparseArray;

import core.lite.Model.LocalFileModel;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Administrador de tareas de descarga de servicios.
 */
public final class DownloadManager {
    final ThreadPoolExecutor executor;
    final ProgressHandler progressHandler;
    LocalFileDao fileDao;
    SparseArray<Future<Void>> futures;
    DownloadService listener;
    boolean silent = false;

    public DownloadManager(TimeUnit timeUnit, LinkedBlockingQueue linkedBlockingQueue) {
        // The core size of 2 matches hasCapacity, which only starts checking once 2 futures are
        // tracked.
        this.executor = new ThreadPoolExecutor(2, 18, 1L, timeUnit, linkedBlockingQueue);
        this.progressHandler = new ProgressHandler();
        this.fileDao = new LocalFileDao();
        this.futures = new SparseArray<>();
    }

    /**
     * Returns false when there is no capacity or the executor rejects the task; nothing is stored
     * in either case.
     */
    public final boolean enqueue(LocalFileModel localFile, int storageLocation, long bytesDownloaded) {
        boolean added = false;
        if (hasCapacity()) {
            DownloadTask task = new DownloadTask(progressHandler, localFile, storageLocation, bytesDownloaded);
            Future<Void> future;
            try {
                future = (Future<Void>) executor.submit(task);
                executor.getPoolSize();
                // The key is localId, so a second enqueue for the same id replaces the tracked
                // future.
                futures.put(localFile.localId, future);
                added = true;
            } catch (RejectedExecutionException err) {
                added = false;
            }
        }
        return added;
    }

    /**
     * An untracked id does nothing.
     */
    public final void cancel(int id) {
        // Quite el futuro del mapa.
        Future<Void> future = futures.get(id);
        // It is removed before notifying, so the count passed to the listener excludes this task.
        futures.delete(id);
        if (future != null) {
            // Cancelar una tarea activa o pendiente.
            future.cancel(true);
            fileDao.updateStatus(id, LocalFileModel.DownloadStatus.Paused.code);
            if (listener != null) {
                listener.notifyProgress(id, futures.size());
            }
        }
    }

    public final void cancelAll() {
        int numTasks = futures.size();
        // Se recorre hacia atrás porque cancel() borra entradas del mapa.
        for (int i = numTasks - 1; i >= 0; i--) {
            int taskId = futures.keyAt(i);
            LocalFileModel downloadItem = fileDao.getById(taskId);
            if (downloadItem.status == LocalFileModel.DownloadStatus.Downloading) {
                cancel(taskId);
            } else {
                futures.valueAt(i).cancel(true);
            }
        }
        // Entries that are not Downloading keep their status; their tasks are cancelled above
        // and dropped from the map here.
        futures.clear();
    }

    /**
     * Si caben más descargas paralelas, se devuelve true. Por lo tanto, puede agregar otro archivo.
     *
     * @return falso; no hay más espacio en la lista de descarga.
     */
    final boolean hasCapacity() {
        boolean hasFreeSpace = true;
        App app = App.getInstance();
        String message = null;
        // Below 2 tracked futures, this always returns true and shows no toast.
        if (futures.size() >= 2) {
            // Obtiene el estado de la ejecución
            int poolSize = executor.getPoolSize();
            int maxPoolSize = executor.getMaximumPoolSize();
            if (poolSize < maxPoolSize) {
                message = "Archivo añadido a la lista de descargas.";
            } else {
                message = "No hay más espacio en la lista de descargas.";
                hasFreeSpace = false;
            }
            // silent suppresses only the toast, not the refusal.
            if (!silent) {
                app.showToast(message, false);
            }
        }
        return hasFreeSpace;
    }
}
