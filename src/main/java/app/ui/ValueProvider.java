/*
 * Supplies a LabelFlag value through its single method.
 */
package app.ui;

public interface ValueProvider {
    LabelFlag getValue();
}
