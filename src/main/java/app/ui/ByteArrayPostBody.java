/*
 * A KeyRegistry.CachedKey whose compute result comes from a constant, not its input bytes.
 */
package app.ui;

final class ByteArrayPostBody extends KeyRegistry.CachedKey {
   ByteArrayPostBody(byte[] input) {
      super(input);
   }

   @Override
   protected final byte[] compute() {
      return KeyRegistry.Key.encode("");
   }
}
