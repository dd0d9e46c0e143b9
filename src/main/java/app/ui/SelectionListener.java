/*
 * Callback handed the InputDialogFragment on which a selection was made.
 */
package app.ui;

public interface SelectionListener {
    void onSelected(InputDialogFragment dialog);
}
