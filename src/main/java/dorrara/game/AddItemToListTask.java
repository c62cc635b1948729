/*
 * Menu action that moves the item it was built with into the game's items vector, empties the
 * currently selected slot, and then resets the selection to -1.
 */
package dorrara.game;

public final class AddItemToListTask implements MenuAction {
   private GameState3 game;
   private final InventoryItem item;

   public AddItemToListTask(GameState3 game, InventoryItem item) {
      this.game = game;
      this.item = item;
   }

   public final void execute() {
      this.game.items.addElement(this.item);
      // Clears the slot at selectedSlot as it stands before the select(-1) call below runs.
      GameState3.getSlots(this.game)[this.game.selectedSlot] = null;
      this.game.select(-1);
   }

   /**
    * Maps 1 through 5 to themselves and any other index, such as 0 or 6, to 0.
    */
   private static int valueFor(int index) {
      switch (index) {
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
