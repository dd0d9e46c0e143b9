package app.ui;

/**
 * One kit's entry of the app settings.
 */
public final class SettingsEntry {
}
