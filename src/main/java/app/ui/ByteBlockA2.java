package app.ui;

final class ByteBlockA2 extends ByteSourceBase.ByteSource {

	ByteBlockA2(byte[] data) {
		super(data);
	}

	@Override
	protected final byte[] compute() {
		return ByteSourceBase.Codec.encode("");
	}
}
