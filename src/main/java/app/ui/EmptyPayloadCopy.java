package app.ui;

final class EmptyPayloadCopy extends KeyRegistry.CachedKey {

    EmptyPayloadCopy(final byte[] header) {
        super(header);
    }

    @Override
    protected final byte[] compute() {
        return KeyRegistry.Key.encode("");
    }

}
