/*
 * Supplies its computed key bytes by encoding a constant string through KeyRegistry.Key.
 */
package app.ui;

final class BytesSource extends KeyRegistry.CachedKey {


	BytesSource(final byte[] bytes) {
		super(bytes);
	}


	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}


}
