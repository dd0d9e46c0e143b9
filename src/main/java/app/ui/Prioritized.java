package app.ui;

/**
 * Comparable item that has a priority.
 *
 * @param <T> type compared against
 */
public interface Prioritized<T> extends Comparable<T> {
    /**
     * @return the priority value
     */
    int getPriority();
}
