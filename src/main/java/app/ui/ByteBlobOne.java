package app.ui;

final class ByteBlobOne extends ByteUtil.ByteSource {
    ByteBlobOne(byte[] keyExchange) {
        super(keyExchange);
    }

    @Override
    protected final byte[] compute() {
        return ByteUtil.Encoder.encode("");
    }
}
