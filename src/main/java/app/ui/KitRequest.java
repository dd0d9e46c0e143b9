package app.ui;

/**
 * A request of the pinning half: the host context, a host override, the url, the factory that
 * builds it and the method code (HttpMethod).
 */
public abstract class KitRequest {

    protected final BaseContext kit;

    protected final String hostOverride;

    protected final String url;

    protected final PinnedSslFactory factory;

    protected final int method;

    public KitRequest(BaseContext kit, String hostOverride, String url, PinnedSslFactory factory, int method) {
        this.kit = kit;
        this.hostOverride = hostOverride;
        this.url = url;
        this.factory = factory;
        this.method = method;
    }
}
