/*
 * Subclass of KeyRegistry.CachedKey whose compute step returns KeyRegistry.Key.encode output.
 */
package app.ui;

final class ByteBlockA2 extends KeyRegistry.CachedKey {

	ByteBlockA2(byte[] data) {
		super(data);
	}

	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
