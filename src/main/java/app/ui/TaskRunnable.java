package app.ui;

/**
 * A wrapper runnable that notifies the SerialExecutor after the runnable is executed.
 *
 */
final class TaskRunnable implements Runnable {

    private BackgroundTask.SerialExecutor listener;

    private Runnable runnable;

    TaskRunnable(BackgroundTask.SerialExecutor listener, Runnable runnable) {
        this.listener = listener;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } finally {
            listener.scheduleNext();
        }
    }
}
