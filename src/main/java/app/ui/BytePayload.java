package app.ui;

/**
 * Cache key built from a byte payload.
 */
final class BytePayload extends KeyRegistry.CachedKey {

    /**
     * Creates new instance.
     *
     * @param payload the bytes body
     */
    BytePayload(final byte[] payload) {
        super(payload);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
