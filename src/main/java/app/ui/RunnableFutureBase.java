package app.ui;

import java.util.concurrent.FutureTask;

/**
 * A FutureTask that hands dependency and priority questions to the node that getDelegate() returns.
 */
abstract class RunnableFutureBase extends FutureTask<Object> {

    RunnableFutureBase(Runnable runnable, Object result) {
        super(runnable, result);
    }

    public abstract DependencyNode getDelegate();
}
