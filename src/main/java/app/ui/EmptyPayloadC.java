package app.ui;

final class EmptyPayloadC extends App.CachedKey {
	EmptyPayloadC(byte[] cache) {
		super(cache);
	}
	@Override
	protected final byte[] compute() {
		return App.Key.encode("");
	}
}
