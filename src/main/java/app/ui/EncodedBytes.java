/*
 * Cached key whose compute step returns KeyRegistry.Key.encode applied to an empty string.
 */
package app.ui;

final class EncodedBytes extends KeyRegistry.CachedKey {
    EncodedBytes(byte[] data) {
        super(data);
    }
    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
