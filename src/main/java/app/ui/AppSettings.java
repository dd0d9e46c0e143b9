/*
 * Carries app identity, build, endpoint and credential values together with a session bundle and a
 * collection of settings entries, each in a public final field assigned once by the constructor.
 */
package app.ui;

import java.util.Collection;

public final class AppSettings {

    public final String appName;
    public final String appVersion;
    public final String buildId;
    public final String apiKey;
    public final String installId;
    public final String region;
    public final int buildNumber;
    public final String endpoint;
    public final String authToken;
    public final SettingsBundle session;
    public final Collection<SettingsEntry> entries;

    public AppSettings(
            String appName, String appVersion, String buildId,
            String apiKey, String installId, String region,
            int buildNumber, String endpoint, String authToken,
            SettingsBundle session,
            Collection<SettingsEntry> entries
    ) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.buildId = buildId;
        this.apiKey = apiKey;
        this.installId = installId;
        this.region = region;
        this.buildNumber = buildNumber;
        this.endpoint = endpoint;
        this.authToken = authToken;
        this.session = session;
        // The entries collection is stored as passed, not copied, so later changes the caller
        // makes to it show through this object.
        this.entries = entries;
    }
}
