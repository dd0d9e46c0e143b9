package app.ui;

/**
 * Reads the current flag from its source and stores it back.
 */
interface SettingsStore {
    LabelFlag get();
    void set(LabelFlag flag);
}
