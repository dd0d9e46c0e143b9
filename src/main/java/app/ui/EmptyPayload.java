package app.ui;

final class EmptyPayload extends KeyRegistry.CachedKey {

    EmptyPayload(final byte[] header) {
        super(header);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }

}
