/*
 * Executor that runs each Runnable by posting it to the given Handler, so the task runs later on
 * that handler's thread, not on the caller's stack.
 */
package app.ui;

import android.os.Handler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private Handler handler;
    private ResponseDispatcher dispatcher;

    MainThreadExecutor(ResponseDispatcher dispatcher, Handler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
