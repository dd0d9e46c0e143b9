package app.ui;

final class EmptyPayloadA extends App.CachedKey {
	EmptyPayloadA(byte[] cache) {
		super(cache);
	}
	@Override
	protected final byte[] compute() {
		return App.Key.encode("");
	}
}
