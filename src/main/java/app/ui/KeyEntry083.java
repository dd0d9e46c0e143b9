/*
 * Passes prefix to CachedKey; compute encodes a constant string through KeyRegistry.Key.encode.
 */
package app.ui;

final class KeyEntry083 extends KeyRegistry.CachedKey {
    KeyEntry083(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
