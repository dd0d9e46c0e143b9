/*
 * Another KeyRegistry.CachedKey subclass, with compute returning the KeyRegistry.Key encoding of
 * an empty string.
 */
package app.ui;

final class EmptyFallbackPayload extends KeyRegistry.CachedKey {
    /**
     * The constructor only forwards its bytes to CachedKey.
     */
    EmptyFallbackPayload(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
