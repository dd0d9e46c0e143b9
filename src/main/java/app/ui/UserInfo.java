/*
 * Holds a user's public profile fields as final values, alongside a private email and session
 * handle that the constructor sets and the class keeps private.
 */
package app.ui;

public final class UserInfo {



    public final String displayName;
    public final String avatarUrl;
    public final String userId;
    public final boolean verified;

    private SessionHandle profile;
    private String email;

    public UserInfo(String email, String displayName, String avatarUrl, String userId, boolean verified, SessionHandle profile) {
        this.email = email;

        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.userId = userId;
        this.verified = verified;
        this.profile = profile;
    }
}
