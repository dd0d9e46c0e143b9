/*
 * Supplies compute for a CachedKey, returning KeyRegistry.Key.encode of an empty string.
 */
package app.ui;

final class BytesHolder extends KeyRegistry.CachedKey {
    BytesHolder(byte[] keyBytes) { super(keyBytes); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
