/*
 * Supplies a cached key computed by encoding an empty string.
 */
package app.ui;

final class EmptyPayloadBlob extends KeyRegistry.CachedKey {
    EmptyPayloadBlob(byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
