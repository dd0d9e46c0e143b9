package app.ui;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Posts each task to the handler, so tasks run on that handler's thread in post order.
 */
final class MainThreadExecutor implements Executor {
    private Handler handler;
    private ResponseDispatcher queue;

    MainThreadExecutor(ResponseDispatcher queue, Handler handler) {
        this.queue = queue;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
