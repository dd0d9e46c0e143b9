/*
 * Passes prefix to CachedKey; compute encodes a constant string through KeyRegistry.Key.encode.
 */
package app.ui;

final class KeyEntry087 extends KeyRegistry.CachedKey {
    KeyEntry087(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
