/*
 * Computes its key bytes by passing a fixed string to KeyRegistry.Key.encode.
 */
package app.ui;

final class PayloadHolderB extends KeyRegistry.CachedKey {
    PayloadHolderB(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
