package app.ui;

final class ByteBlobThree extends ByteUtil.ByteSource {
    ByteBlobThree(byte[] ratchetSeed) {
        super(ratchetSeed);
    }

    @Override
    protected final byte[] compute() {
        return ByteUtil.Encoder.encode("");
    }
}
