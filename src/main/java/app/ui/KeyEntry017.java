/*
 * Supplies CachedKey's bytes by running KeyRegistry.Key.encode on a string constant.
 */
package app.ui;

final class KeyEntry017 extends KeyRegistry.CachedKey {
    KeyEntry017(byte[] prefix) { super(prefix); }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
