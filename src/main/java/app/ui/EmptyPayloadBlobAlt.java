/*
 * A second cached key whose value is computed by encoding an empty string.
 */
package app.ui;

final class EmptyPayloadBlobAlt extends KeyRegistry.CachedKey {
    EmptyPayloadBlobAlt(byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
