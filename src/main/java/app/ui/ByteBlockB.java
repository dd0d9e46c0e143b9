package app.ui;

final class ByteBlockB extends ByteSourceBase.ByteSource {

	ByteBlockB(final byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return ByteSourceBase.Codec.encodeText("");
	}
}
