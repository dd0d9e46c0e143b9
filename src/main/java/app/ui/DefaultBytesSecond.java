/*
 * Extends KeyRegistry.CachedKey, passing the constructor bytes to super, while compute returns
 * KeyRegistry.Key.encode of an empty string.
 */
package app.ui;

final class DefaultBytesSecond extends KeyRegistry.CachedKey {
    DefaultBytesSecond(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
