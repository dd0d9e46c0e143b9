package app.ui;

final class ByteArrayBody extends Keys.CachedKey {

    ByteArrayBody(byte[] owner) {
        super(owner);
    }

    @Override
    protected final byte[] compute() {
        return Keys.Key.encode("");
    }
}
