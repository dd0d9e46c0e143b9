package app.ui;

/**
 * The config handle that PinnedSslFactory stores; nothing reads it.
 */
public final class TrustConfig {
}
