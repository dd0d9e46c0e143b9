package app.ui;

public final class DeviceIdentifierKeys {

    /**
     * The kind of a device identifier.
     */
    public enum Key {
    }
}
