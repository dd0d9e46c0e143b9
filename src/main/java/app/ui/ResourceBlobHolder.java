/*
 * CachedKey whose compute returns KeyRegistry.Key.encode of a fixed string literal.
 */
package app.ui;

final class ResourceBlobHolder extends KeyRegistry.CachedKey {
    ResourceBlobHolder(final byte[] s) {
        super(s);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
