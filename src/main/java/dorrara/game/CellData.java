/*
 * Mutable record of a short x/y position and a byte value, where the value starts at 8 in each new
 * instance.
 */
package dorrara.game;

public final class CellData {
   public short x;
   public short y;
   public byte value;

   public CellData() {
      this.value = 8;
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else, e.g. 9 gives 0.
    */
   private static int valueFor(int value) {
      switch (value) {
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
