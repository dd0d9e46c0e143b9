/*
 * A KeyRegistry.CachedKey whose compute step returns KeyRegistry.Key.encode applied to an empty
 * string.
 */
package app.ui;

final class EmptyDefaultPayload extends KeyRegistry.CachedKey {
    /**
     * The given bytes pass unchanged to the CachedKey constructor.
     */
    EmptyDefaultPayload(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
