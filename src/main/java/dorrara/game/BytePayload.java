/*
 * Holds a byte array in a public mutable field; the constructor stores the given reference itself,
 * so the caller and the payload share one array.
 */
package dorrara.game;

public final class BytePayload {
   public byte[] data;

   public BytePayload(byte[] data) {
      this.data = data;
      return;
   }

   private static int lookupCode(int code) {
      switch(code) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 0;
      }
   }
}
