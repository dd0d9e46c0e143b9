package app.ui;

final class EncodedPayloadC extends Payloads.ByteSource {
    EncodedPayloadC(byte[] rawBytes) { super(rawBytes); }

    @Override
    protected final byte[] compute() {
        return Payloads.Codec.encode("");
    }
}
