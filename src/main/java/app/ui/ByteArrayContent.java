package app.ui;

final class ByteArrayContent extends KeyRegistry.CachedKey {

    ByteArrayContent(byte[] owner) {
        super(owner);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
