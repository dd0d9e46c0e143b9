package app.ui;

/**
 * Base of a prioritised task with dependencies and a finished flag.
 */
public abstract class AbstractFutureBase {
}
