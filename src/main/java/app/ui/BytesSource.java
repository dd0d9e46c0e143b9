package app.ui;

final class BytesSource extends Keys.CachedKey {


	BytesSource(final byte[] bytes) {
		super(bytes);
	}


	@Override
	protected final byte[] compute() {
		return Keys.Key.encode("");
	}


}
