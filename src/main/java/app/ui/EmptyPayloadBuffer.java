/*
 * A cached key whose bytes come from KeyRegistry.Key.encode applied to an empty string.
 */
package app.ui;

final class EmptyPayloadBuffer extends KeyRegistry.CachedKey {
    EmptyPayloadBuffer(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
