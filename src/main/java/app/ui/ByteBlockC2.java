/*
 * Passes its byte array to KeyRegistry.CachedKey and supplies compute from KeyRegistry.Key.encode.
 */
package app.ui;

final class ByteBlockC2 extends KeyRegistry.CachedKey {
    ByteBlockC2(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
