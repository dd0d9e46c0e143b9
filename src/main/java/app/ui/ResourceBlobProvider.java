/*
 * CachedKey whose compute yields KeyRegistry.Key.encode applied to a fixed literal.
 */
package app.ui;

final class ResourceBlobProvider extends KeyRegistry.CachedKey {
    ResourceBlobProvider(final byte[] s) {
        super(s);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
