package app.ui;

final class ByteBlobC extends KeyRegistry.CachedKey {
    ByteBlobC(byte[] b) { super(b); }
    @Override protected byte[] compute() { return KeyRegistry.Key.encode(""); }
}
