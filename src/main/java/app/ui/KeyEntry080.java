/*
 * A CachedKey built from a prefix; compute returns KeyRegistry.Key.encode of a constant.
 */
package app.ui;

final class KeyEntry080 extends KeyRegistry.CachedKey {
    KeyEntry080(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
