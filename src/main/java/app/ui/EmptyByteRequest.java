package app.ui;

final class EmptyByteRequest extends ByteSourceBase.ByteSource {

	EmptyByteRequest(byte[] input) {
		super(input);
	}

	@Override
	protected final byte[] compute() {
		return ByteSourceBase.Codec.encode("");
	}
}
