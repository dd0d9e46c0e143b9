package app.ui;

final class ByteBlobTwo extends KeyRegistry.CachedKey {
    ByteBlobTwo(byte[] keyMix) {
        super(keyMix);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
