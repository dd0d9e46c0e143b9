/*
 * Cached key bound to a caller-given prefix; compute encodes a constant string through
 * KeyRegistry.Key.
 */
package app.ui;

final class ByteArrayBody extends KeyRegistry.CachedKey {

    ByteArrayBody(byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
