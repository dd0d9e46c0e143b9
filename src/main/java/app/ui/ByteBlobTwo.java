package app.ui;

final class ByteBlobTwo extends ByteUtil.ByteSource {
    ByteBlobTwo(byte[] keyMix) {
        super(keyMix);
    }

    @Override
    protected final byte[] compute() {
        return ByteUtil.Encoder.encode("");
    }
}
