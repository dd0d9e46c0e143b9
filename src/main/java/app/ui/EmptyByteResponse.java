package app.ui;

final class EmptyByteResponse extends ByteSourceBase.ByteSource {

	EmptyByteResponse(byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return ByteSourceBase.Codec.encode("");
	}
}
