/*
 * Creates threads from the platform default factory, wrapping each runnable in WrappedRunnableTask
 * and naming the thread with the prefix plus a counter value.
 */
package app.ui;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    private String prefix;
    private AtomicLong threadCount;

    public NamedThreadFactory(String prefix, AtomicLong threadCount) {
        this.prefix = prefix;
        this.threadCount = threadCount;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(new WrappedRunnableTask(this, runnable));
        // The counter is atomic and may be shared, so factories given one AtomicLong hand out
        // distinct numbers; with prefix "io-" starting at 0, names run io-0, io-1.
        long threadNumber = this.threadCount.getAndIncrement();
        thread.setName(prefix + threadNumber);
        return thread;
    }
}
