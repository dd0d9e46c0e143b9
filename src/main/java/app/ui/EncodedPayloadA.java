package app.ui;

final class EncodedPayloadA extends Payloads.ByteSource {
    EncodedPayloadA(byte[] rawBytes) { super(rawBytes); }

    @Override
    protected final byte[] compute() {
        return Payloads.Codec.encode("");
    }
}
