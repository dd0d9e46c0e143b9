/*
 * Cached key that computes its bytes by encoding a constant literal and ignores the constructor
 * value.
 */
package app.ui;

final class DefaultByteString extends KeyRegistry.CachedKey {

    DefaultByteString(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
