/*
 * Subclass of KeyRegistry.CachedKey; the constructor hands its bytes up, and compute returns
 * encoded bytes.
 */
package app.ui;

final class ByteBlockB2 extends KeyRegistry.CachedKey {
    ByteBlockB2(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
