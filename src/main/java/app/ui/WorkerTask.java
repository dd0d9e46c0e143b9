package app.ui;

import android.os.Process;

/**
 * Runs the task's doInBackground() at background priority and posts its result.
 */
final class WorkerTask extends BackgroundTask.WorkerBase<Object, Object> {

    private BackgroundTask task;

    WorkerTask(BackgroundTask task) {
        super();
        this.task = task;
    }

    @Override
    public final Object call() {
        task.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return BackgroundTask.postResult(task, task.doInBackground());
    }
}
