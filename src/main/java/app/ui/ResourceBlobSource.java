/*
 * CachedKey subclass; compute returns KeyRegistry.Key.encode of a fixed literal.
 */
package app.ui;

final class ResourceBlobSource extends KeyRegistry.CachedKey {
    ResourceBlobSource(final byte[] s) {
        super(s);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
