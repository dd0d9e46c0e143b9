package app.ui;

final class ByteBlobThree extends KeyRegistry.CachedKey {
    ByteBlobThree(byte[] ratchetSeed) {
        super(ratchetSeed);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
