package app.ui;

/**
 * The profile and session attached to a user.
 */
public final class SessionHandle {
}
