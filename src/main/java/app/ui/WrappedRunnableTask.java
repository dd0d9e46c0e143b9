/*
 * Adapts a plain Runnable to RunnableTask: onRun just runs the wrapped task, and the creating
 * NamedThreadFactory is kept as owner.
 */
package app.ui;

final class WrappedRunnableTask extends RunnableTask {

    private NamedThreadFactory owner;
    private Runnable task;

    WrappedRunnableTask(NamedThreadFactory owner, Runnable task) {
        super();
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onRun() {
        task.run();
    }
}
