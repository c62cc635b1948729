/*
 * A plain holder for a short x/y position and a facing byte that starts at 8 until a caller sets
 * it.
 */
package dorrara;

public final class PointData {
   public byte facing = (byte)8;
   public short posX;
   public short posY;

   private static int selectConstant(int value) {
      switch(value) {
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
