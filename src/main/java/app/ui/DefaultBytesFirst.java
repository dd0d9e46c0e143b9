/*
 * Extends KeyRegistry.CachedKey, passing the constructor bytes to super, while compute returns
 * KeyRegistry.Key.encode of an empty string.
 */
package app.ui;

final class DefaultBytesFirst extends KeyRegistry.CachedKey {
    DefaultBytesFirst(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
