package app.ui;

/**
 * A second cached key whose bytes also come from KeyRegistry.Key.encode applied to an empty
 * string.
 */
final class EmptyPayloadBufferSecondary extends KeyRegistry.CachedKey {
    EmptyPayloadBufferSecondary(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
