/*
 * Computes its key bytes with KeyRegistry.Key.encode on an empty string.
 */
package app.ui;

final class ByteArrayBodyTwo extends KeyRegistry.CachedKey {
    ByteArrayBodyTwo(byte[] prefix) {
		super(prefix);
	}
    
    @Override
    protected final byte[] compute() {
    	return KeyRegistry.Key.encode("");
    }
}
