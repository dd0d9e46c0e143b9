/*
 * Future wrapping a Runnable with a null result, which reads its holder's delegate afresh on each
 * call and reports it as its dependency node.
 */
package app.ui;

final class FutureAdapter extends RunnableFutureBase {

    private TaskRunner.TaskHolder source;

    FutureAdapter(TaskRunner.TaskHolder taskHolder, Runnable task) {
        super(task, null);
        this.source = taskHolder;
    }

    @Override
    public final DependencyNode getDelegate() {
        return this.source.delegate;
    }
}
