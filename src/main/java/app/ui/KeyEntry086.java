/*
 * A CachedKey built from a prefix; compute returns KeyRegistry.Key.encode of a constant.
 */
package app.ui;

final class KeyEntry086 extends KeyRegistry.CachedKey {
    KeyEntry086(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
