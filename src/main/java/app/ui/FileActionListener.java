/*
 * A callback with one method, onAction, which takes no arguments.
 */
package app.ui;

public interface FileActionListener {
    void onAction();
}
