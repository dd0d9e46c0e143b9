package app.ui;

final class ByteBlockC2 extends ByteSourceBase.ByteSource {
    ByteBlockC2(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] compute() {
        return ByteSourceBase.Codec.encode("");
    }
}
