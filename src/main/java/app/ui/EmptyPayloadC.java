package app.ui;

final class EmptyPayloadC extends KeyRegistry.CachedKey {
	EmptyPayloadC(byte[] cache) {
		super(cache);
	}
	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
