/*
 * compute() ignores the constructor bytes and returns KeyRegistry.Key.encode("").
 */
package app.ui;

final class EmptyByteRequest extends KeyRegistry.CachedKey {

	EmptyByteRequest(byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
