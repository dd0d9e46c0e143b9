/*
 * Cached key that passes its prefix up and computes by encoding an empty string.
 */
package app.ui;

final class EmptyPayloadC extends KeyRegistry.CachedKey {
	EmptyPayloadC(byte[] prefix) {
		super(prefix);
	}
	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
