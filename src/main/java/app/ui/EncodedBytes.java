package app.ui;

final class EncodedBytes extends Bytes.ByteSource {
    EncodedBytes(byte[] data) {
        super(data);
    }
    @Override
    protected final byte[] compute() {
        return Bytes.Codec.encode("");
    }
}
