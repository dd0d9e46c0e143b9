/*
 * Supplies its key bytes by passing an empty string to KeyRegistry.Key.encode.
 */
package app.ui;

final class ByteArrayBodyOne extends KeyRegistry.CachedKey {
    ByteArrayBodyOne(byte[] prefix) {
		super(prefix);
	}
    
    @Override
    protected final byte[] compute() {
    	return KeyRegistry.Key.encode("");
    }
}
