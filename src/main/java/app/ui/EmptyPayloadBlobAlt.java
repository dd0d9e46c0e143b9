package app.ui;

final class EmptyPayloadBlobAlt extends KeyRegistry.CachedKey {
    EmptyPayloadBlobAlt(byte[] signature) {
        super(signature);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }
}
