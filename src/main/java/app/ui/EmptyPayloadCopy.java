/*
 * A cached key that keeps its prefix and computes its bytes by encoding an empty string.
 */
package app.ui;

final class EmptyPayloadCopy extends KeyRegistry.CachedKey {

    EmptyPayloadCopy(final byte[] prefix) {
        super(prefix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }

}
