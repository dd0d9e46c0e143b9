package app.ui;

final class EmptyPayloadB extends App.CachedKey {
	EmptyPayloadB(byte[] cache) {
		super(cache);
	}
	@Override
	protected final byte[] compute() {
		return App.Key.encode("");
	}
}
