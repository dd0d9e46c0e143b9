/*
 * Cached key whose compute step returns Key.encode of an empty string.
 */
package app.ui;

final class ByteArrayContent2 extends KeyRegistry.CachedKey {
    ByteArrayContent2(byte[] s) {
        super(s);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
