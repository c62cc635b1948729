/*
 * Holds a byte array as one object, keeping the given array itself rather than a copy.
 */
package game.dorrara;

public final class ByteBlock {
   public byte[] data;

   public ByteBlock(byte[] data) {
      this.data = data;
   }
}
