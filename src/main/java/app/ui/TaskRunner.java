package app.ui;

/**
 * Owner of a prioritised task.
 */
final class TaskRunner {

    /**
     * Holds the task's dependency node for its executor proxy.
     */
    static final class TaskHolder {
        DependencyNode delegate;
    }
}
