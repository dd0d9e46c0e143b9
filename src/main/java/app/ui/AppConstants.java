package app.ui;

public class AppConstants {

    public static final String APP_NAME;

    static {

        App.getInstance().getResources();
        APP_NAME = "DemoApp";
    }
}
