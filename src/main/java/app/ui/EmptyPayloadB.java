/*
 * Cached key that passes its prefix up and computes by encoding an empty string.
 */
package app.ui;

final class EmptyPayloadB extends KeyRegistry.CachedKey {
	EmptyPayloadB(byte[] prefix) {
		super(prefix);
	}
	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
