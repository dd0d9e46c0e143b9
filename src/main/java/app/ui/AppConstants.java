/*
 * Holds the app name, set once at class load, and a mutable drawer position.
 */
package app.ui;

public class AppConstants {

    public static final String APP_NAME;

    public static int drawerPosition;

    static {

        App.getInstance().getResources();
        APP_NAME = "DemoApp";
    }
}
