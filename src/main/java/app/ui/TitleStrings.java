/*
 * Holds one Spanish title string; the field is public and can be reassigned.
 */
package app.ui;

public final class TitleStrings {
    public static String collections = "Colecciones";
}
