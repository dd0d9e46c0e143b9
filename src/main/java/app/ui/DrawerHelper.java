/*
 * Holds the drawer item id selected by default; it is public, static and reassignable.
 */
package app.ui;

public final class DrawerHelper {
    public static int defaultItem = R.id.nav_recommended;
}
