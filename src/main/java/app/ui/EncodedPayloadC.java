/*
 * CachedKey subclass whose compute result is produced by KeyRegistry.Key.encode, like A and B.
 */
package app.ui;

final class EncodedPayloadC extends KeyRegistry.CachedKey {
    EncodedPayloadC(byte[] rawBytes) { super(rawBytes); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
