/*
 * Holds one frame's kind byte and its rectangle as x, y, width and height. Each is a signed short
 * from -32768 to 32767, and no value is checked on assignment.
 */
package game.dorrara3;

public final class FrameData {
   public byte kind;
   public short x;
   public short y;
   public short width;
   public short height;

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 269 - 268;
      case 2:
         return 200 ^ 202;
      case 3:
         return 904 - 901;
      case 4:
         return 286 - 169 ^ 113;
      case 5:
         return 0x387 ^ 0x382;
      default:
         return 733 - 443 ^ 290;
      }
   }
}
