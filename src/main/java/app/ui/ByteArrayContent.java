package app.ui;

final class ByteArrayContent extends Keys.CachedKey {

    ByteArrayContent(byte[] owner) {
        super(owner);
    }

    @Override
    protected final byte[] compute() {
        return Keys.Key.encode("");
    }
}
