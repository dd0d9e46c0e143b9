/*
 * Computes its key bytes by passing a fixed string to KeyRegistry.Key.encode.
 */
package app.ui;

final class PayloadHolderA extends KeyRegistry.CachedKey {
    PayloadHolderA(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
