/*
 * Mutable record of a short x/y position plus a byte of flags. flags starts from a computed
 * constant, and nothing in this class changes it.
 */
package game.dorrara2;

public final class Cell {
   public short posX;
   public short posY;
   public byte flags = (byte)(603 - 114 ^ 481);

   private static int pickMask13(int value) {
      switch(value) {
      case 1:
         return 114 - 72 ^ 43;
      case 2:
         return 149 - 147;
      case 3:
         return 603 - 128 ^ 472;
      case 4:
         return 592 - 588;
      case 5:
         return 144 ^ 149;
      default:
         return 991 ^ 991;
      }
   }
}
