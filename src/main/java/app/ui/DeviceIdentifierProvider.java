/*
 * Contract for supplying a map from device identifier keys to their string values.
 */
package app.ui;

import java.util.Map;

public interface DeviceIdentifierProvider {

    Map<DeviceIdentifierKeys.Key, String> getDeviceIdentifiers();
}
