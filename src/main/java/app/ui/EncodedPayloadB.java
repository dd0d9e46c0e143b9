/*
 * CachedKey subclass whose computed bytes come from KeyRegistry.Key.encode, as in EncodedPayloadA.
 */
package app.ui;

final class EncodedPayloadB extends KeyRegistry.CachedKey {
    EncodedPayloadB(byte[] rawBytes) { super(rawBytes); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
