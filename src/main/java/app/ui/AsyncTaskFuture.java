/*
 * Wraps a BackgroundTask's worker in a FutureTask. When the worker finishes, it hands the outcome
 * to BackgroundTask.postResultIfNotInvoked: the result on success, or null on cancellation.
 */
package app.ui;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Posts the task's result once the future is done, also when it was cancelled.
 *
 */
final class AsyncTaskFuture extends FutureTask {

    private BackgroundTask task;

    AsyncTaskFuture(BackgroundTask backgroundTask, BackgroundTask.WorkerBase worker) {
        super(worker);
        this.task = backgroundTask;
    }

    @Override
    protected final void done() {

        // get() does not block here because done() runs only after completion. A worker failure is
        // rethrown unchecked with its cause, and an interrupt is dropped.
        try {
            BackgroundTask.postResultIfNotInvoked(this.task, get());
        } catch (InterruptedException ignore) {
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            BackgroundTask.postResultIfNotInvoked(this.task, null);
        }
    }
}
