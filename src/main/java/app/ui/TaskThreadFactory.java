/*
 * Names each new thread "AsyncTask #n", with n starting at 1 and taken atomically so concurrent
 * calls never share a number.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount;

    TaskThreadFactory() {
        super();
        this.mCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
    }
}
