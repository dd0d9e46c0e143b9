package app.ui;

/**
 * Marker for player screens.
 */
public interface PlayerCallbacks {
}
