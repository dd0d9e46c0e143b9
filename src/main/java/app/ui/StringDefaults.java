/*
 * Holds a shared default text constant whose value is null.
 */
package app.ui;

public final class StringDefaults {
    public static final String defaultText = null;
}
