package app.ui;

/**
 * A {@link KeyRegistry.CachedKey} whose bytes are computed from a fixed encoded string.
 */
final class EmptyBodyRequest extends KeyRegistry.CachedKey {
  EmptyBodyRequest(final byte[] bytes) {
    super(bytes);
  }

  @Override protected final byte[] compute() {
    return KeyRegistry.Key.encode("");
  }
}
