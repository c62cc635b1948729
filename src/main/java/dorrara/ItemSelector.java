/*
 * Action whose run5 widens the captured slot data's slotB to int and passes it to the shared
 * packet sender's sendShort.
 */
package dorrara;

public final class ItemSelector implements Action {
   /**
    * Only the reference is kept, so run5 sends whatever slotB holds when the action runs, not its
    * value at construction.
    */
   private final SlotData source;

   public ItemSelector(Board2 board, SlotData source) {
      this.source = source;
   }

   public final void run5() {
      PacketSender.getInstance().sendShort((int) this.source.slotB);
   }

   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 505 ^ 504;
         }
         case 2 -> {
            return 472 - 377 ^ 93;
         }
         case 3 -> {
            return 311 - 91 ^ 223;
         }
         case 4 -> {
            return 377 - 373;
         }
         case 5 -> {
            return 373 ^ 368;
         }
         default -> {
            return 535 - 104 ^ 431;
         }
      }
   }
}
