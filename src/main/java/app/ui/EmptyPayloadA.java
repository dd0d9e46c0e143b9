package app.ui;

final class EmptyPayloadA extends KeyRegistry.CachedKey {
	EmptyPayloadA(byte[] cache) {
		super(cache);
	}
	@Override
	protected final byte[] compute() {
		return KeyRegistry.Key.encode("");
	}
}
