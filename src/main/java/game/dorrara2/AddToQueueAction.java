/*
 * Command that moves one unit into the owner's queue. execute appends the unit, empties the
 * owner's slot at owner.index, and then has the owner refresh with -1.
 */
package game.dorrara2;

public final class AddToQueueAction implements Command2 {
   private GameContext owner;
   private final Unit item;

   public AddToQueueAction(GameContext owner, Unit item) {
      this.owner = owner;
      this.item = item;
   }

   public final void execute() {
      this.owner.queue.addElement(this.item);
      // The slot that gets cleared is whichever one owner.index points at when execute runs, not
      // when the command was built. The unit is queued before the slot is emptied.
      GameContext.getSlots(this.owner)[this.owner.index] = null;
      this.owner.refreshSlot(-1);
   }

   private static int pickMask5(int value) {
      switch(value) {
      case 1:
         return 751 - 750;
      case 2:
         return 692 ^ 694;
      case 3:
         return 572 - 113 ^ 456;
      case 4:
         return 284 ^ 280;
      case 5:
         return 430 - 394 ^ 33;
      default:
         return 828 ^ 828;
      }
   }
}
