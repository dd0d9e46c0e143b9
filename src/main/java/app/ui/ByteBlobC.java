package app.ui;

final class ByteBlobC extends ByteSourceBase.ByteSource {
    ByteBlobC(byte[] b) { super(b); }
    @Override protected byte[] compute() { return ByteSourceBase.Codec.encode(""); }
}
