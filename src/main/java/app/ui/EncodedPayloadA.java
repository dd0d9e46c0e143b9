/*
 * Subclass of KeyRegistry.CachedKey whose compute step returns KeyRegistry.Key.encode output.
 */
package app.ui;

final class EncodedPayloadA extends KeyRegistry.CachedKey {
    EncodedPayloadA(byte[] rawBytes) { super(rawBytes); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
