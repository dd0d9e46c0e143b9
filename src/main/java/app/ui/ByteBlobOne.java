package app.ui;

final class ByteBlobOne extends KeyRegistry.CachedKey {
    ByteBlobOne(byte[] keyExchange) {
        super(keyExchange);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
