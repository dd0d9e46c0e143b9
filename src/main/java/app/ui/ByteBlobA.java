package app.ui;

final class ByteBlobA extends KeyRegistry.CachedKey {
    ByteBlobA(byte[] b) { super(b); }
    @Override protected byte[] compute() { return KeyRegistry.Key.encode(""); }
}
