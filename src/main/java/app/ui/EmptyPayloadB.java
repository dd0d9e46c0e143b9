package app.ui;

final class EmptyPayloadB extends KeyRegistry.CachedKey {
	EmptyPayloadB(byte[] cache) {
		super(cache);
	}
	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
