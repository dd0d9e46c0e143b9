/*
 * Subclasses KeyRegistry.CachedKey; compute returns KeyRegistry.Key.encode(""), never reading the
 * constructor's input.
 */
package app.ui;

final class ByteBlockA extends KeyRegistry.CachedKey {

	ByteBlockA(final byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
