/*
 * Shuts down an executor in two stages when run. It first requests an orderly shutdown and waits a
 * bounded time for running tasks to finish. If they have not finished, or the wait is interrupted,
 * it forces shutdownNow, logging at each step.
 */
package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownTask extends RunnableTask {

    private String name;
    private ExecutorService executor;
    private long timeout;
    private TimeUnit unit;

    public ExecutorShutdownTask(String name, ExecutorService executor, TimeUnit unit) {
        super();
        this.name = name;
        this.executor = executor;
        // The wait is fixed at 2 in the caller's unit, so TimeUnit.SECONDS gives two seconds.
        this.timeout = 2L;
        this.unit = unit;
    }

    @Override
    public final void onRun() {
        try {
            Logger.log();
            executor.shutdown();
            if (!executor.awaitTermination(timeout, unit)) {
                Logger.log();
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait also ends in a forced shutdown.
            Logger.log();
            executor.shutdownNow();
        }
    }
}
