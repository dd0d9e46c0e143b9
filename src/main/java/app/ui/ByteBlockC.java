package app.ui;

final class ByteBlockC extends ByteSourceBase.ByteSource {

	ByteBlockC(final byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return ByteSourceBase.Codec.encodeText("");
	}
}
