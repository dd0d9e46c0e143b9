package app.ui;

final class EmptyPayloadBlob extends KeyRegistry.CachedKey {
    EmptyPayloadBlob(byte[] signature) {
        super(signature);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
