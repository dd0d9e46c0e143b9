package app.ui;

final class EncodedPayloadB extends Payloads.ByteSource {
    EncodedPayloadB(byte[] rawBytes) { super(rawBytes); }

    @Override
    protected final byte[] compute() {
        return Payloads.Codec.encode("");
    }
}
