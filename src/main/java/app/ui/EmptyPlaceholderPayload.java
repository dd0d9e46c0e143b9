/*
 * KeyRegistry.CachedKey subclass whose compute encodes an empty string through
 * KeyRegistry.Key.encode.
 */
package app.ui;

final class EmptyPlaceholderPayload extends KeyRegistry.CachedKey {
    /**
     * Bytes go straight to the superclass.
     */
    EmptyPlaceholderPayload(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
