/*
 * CachedKey variant that passes its prefix to the parent and builds its bytes through
 * KeyRegistry.Key.encode.
 */
package app.ui;

final class ByteBlobTwo extends KeyRegistry.CachedKey {
    ByteBlobTwo(byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
