package app.ui;

/**
 * Supplies the wait in milliseconds before the given attempt number.
 */
public interface DelayProvider {
    /**
     * @return The delay in milliseconds.
     */
    long getDelayMillis(int attempt);
}
