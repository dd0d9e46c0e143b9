package app.ui;

final class ByteBlobA extends ByteSourceBase.ByteSource {
    ByteBlobA(byte[] b) { super(b); }
    @Override protected byte[] compute() { return ByteSourceBase.Codec.encode(""); }
}
