/*
 * Cached key whose bytes come from KeyRegistry.Key.encode on a fixed string.
 */
package app.ui;

final class DefaultPayloadTwo extends KeyRegistry.CachedKey {

    DefaultPayloadTwo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
