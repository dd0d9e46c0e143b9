package app.ui;

final class ByteBlockB2 extends ByteSourceBase.ByteSource {
    ByteBlockB2(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] compute() {
        return ByteSourceBase.Codec.encode("");
    }
}
