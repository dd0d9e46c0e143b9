/*
 * A CachedKey whose compute step returns KeyRegistry.Key's encoding of an empty string.
 */
package app.ui;

final class EmptyByteSource extends KeyRegistry.CachedKey {
    EmptyByteSource(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
