/*
 * Supplies CachedKey's bytes by running KeyRegistry.Key.encode on a string constant.
 */
package app.ui;

final class KeyEntry013 extends KeyRegistry.CachedKey {
    KeyEntry013(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
