package app.ui;

final class ByteBlobB extends ByteSourceBase.ByteSource {
    ByteBlobB(byte[] b) { super(b); }
    @Override protected byte[] compute() { return ByteSourceBase.Codec.encode(""); }
}
