/*
 * Supplies compute for a CachedKey with the same body as BytesHolder: KeyRegistry.Key.encode of an
 * empty string.
 */
package app.ui;

final class BytesHolderAlt extends KeyRegistry.CachedKey {
    BytesHolderAlt(byte[] keyBytes) { super(keyBytes); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
