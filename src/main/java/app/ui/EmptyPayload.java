/*
 * A cached key whose compute step returns the bytes of encoding an empty string.
 */
package app.ui;

final class EmptyPayload extends KeyRegistry.CachedKey {

    EmptyPayload(final byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }

}
