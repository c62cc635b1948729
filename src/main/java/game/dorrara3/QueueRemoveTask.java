/*
 * Action that moves the item given at construction into the board's itemQueue, then empties the
 * selected slot and calls select with -1.
 */
package game.dorrara3;

public final class QueueRemoveTask implements Action {
   private Board board;
   private final ItemEntry item;

   public QueueRemoveTask(Board board, ItemEntry item) {
      this.board = board;
      this.item = item;
   }

   public final void perform() {
      this.board.itemQueue.addElement(this.item);
      // The slot is cleared while selectedSlot still names it, before select(-1) is called.
      Board.slots(this.board)[this.board.selectedSlot] = null;
      this.board.select(-1);
   }

   private static int normalizeIndex(int value) {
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
