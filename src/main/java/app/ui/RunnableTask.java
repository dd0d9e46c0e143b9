package app.ui;

import android.os.Process;

/**
 * A runnable that runs its work at background thread priority.
 */
public abstract class RunnableTask implements Runnable {

    public abstract void onRun();

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        onRun();
    }
}
