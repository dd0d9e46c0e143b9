package app.ui;

final class ByteBlockA extends ByteSourceBase.ByteSource {

	ByteBlockA(final byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return ByteSourceBase.Codec.encodeText("");
	}
}
