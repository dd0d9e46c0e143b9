/*
 * Same as its sibling: compute encodes a constant and ignores the constructor's input.
 */
package app.ui;

final class ByteArrayRequestBody extends KeyRegistry.CachedKey {
   ByteArrayRequestBody(byte[] input) {
      super(input);
   }

   @Override
   protected final byte[] compute() {
      return KeyRegistry.Key.encode("");
   }
}
