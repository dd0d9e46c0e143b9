/*
 * Cached key built on a caller-given prefix whose computed value comes from KeyRegistry.Key
 * encoding a constant string.
 */
package app.ui;

final class ByteArrayContent extends KeyRegistry.CachedKey {

    ByteArrayContent(byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
