/*
 * Plain holder for a byte type and state and short x, y and width, all zero until set; sizeIndex
 * returns 1 to 5 unchanged, else 0.
 */
package game.dorrara;

public final class TileInfo2 {
   public byte type;
   public byte state;
   public short x;
   public short y;
   public short width;

   public TileInfo2() {
   }

   private static int sizeIndex(int value) {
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
