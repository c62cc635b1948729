/*
 * Action that places one item into the board's slot layer at the grid cell given by its index,
 * with owner.engine used as the column count.
 */
package dorrara;

public final class SlotRenderer implements Action {
   private Board2 owner;
   private final Item slot;
   private final int index;

   public SlotRenderer(Board2 owner, Item slot, int index) {
      this.owner = owner;
      this.slot = slot;
      this.index = index;
   }

   /**
    * The column is index modulo engine and the row is index divided by engine. For example, with
    * engine 4, index 6 is column 2, row 1, placed at x 36, y 18. An engine of 0 throws
    * ArithmeticException.
    */
   public final void run5() {
      // grid cells are 18 pixels wide and high
      Board2.placeSlot(this.owner, this.slot, this.owner.slotLayer, this.index % this.owner.engine * (277 - 259), this.index / this.owner.engine * (367 - 213 ^ 136));
   }

   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 69 ^ 68;
         }
         case 2 -> {
            return 562 - 451 ^ 109;
         }
         case 3 -> {
            return 519 ^ 516;
         }
         case 4 -> {
            return 279 ^ 275;
         }
         case 5 -> {
            return 874 ^ 879;
         }
         default -> {
            return 706 - 706;
         }
      }
   }
}
