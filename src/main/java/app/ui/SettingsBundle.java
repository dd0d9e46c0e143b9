package app.ui;

/**
 * The icon and session block of the app settings.
 */
public final class SettingsBundle {
}
