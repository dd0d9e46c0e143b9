package app.ui;

final class ByteArrayBody extends KeyRegistry.CachedKey {

    ByteArrayBody(byte[] owner) {
        super(owner);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
