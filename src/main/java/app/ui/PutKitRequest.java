package app.ui;

/**
 * A KitRequest fixed to HttpMethod.PUT. All other arguments pass through unchanged.
 */
public final class PutKitRequest extends KitRequest {

    public PutKitRequest (BaseContext context,
                               String hostOverride, String url, PinnedSslFactory sslFactory) {
        super(context, hostOverride, url, sslFactory, HttpMethod.PUT);
    }
}
