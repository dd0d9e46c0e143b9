package app.ui;

final class ByteBlobB extends KeyRegistry.CachedKey {
    ByteBlobB(byte[] b) { super(b); }
    @Override protected byte[] compute() { return KeyRegistry.Key.encode(""); }
}
