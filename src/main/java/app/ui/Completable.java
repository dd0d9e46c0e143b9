package app.ui;

/**
 * Completion support.
 */
public interface Completable {

    /**
     * Indicates that it is done.
     * @param finished yes or not
     */
    void setFinished(final boolean finished);
    /**
     * Finish with error.
     * @param error to finish with
     */
    void setError(final Throwable error);
    /**
     * Indicates finished.
     * @return finished or not
     */
    boolean isFinished();
}
