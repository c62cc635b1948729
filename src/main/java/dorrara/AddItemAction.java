/*
 * Appends its given item to the game's item list, nulls the slot at the game's current selected
 * index, then calls select(-1).
 */
package dorrara;

public final class AddItemAction implements Action {
   private GameState3 game;
   private final Item item;

   public final void run5() {
      this.game.items.addElement(this.item);
      // Runs before select(-1), so the slot is cleared while selected still points at it.
      GameState3.getSlots(this.game)[this.game.selected] = null;
      this.game.select(-1);
   }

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

   public AddItemAction(GameState3 game, Item item) {
      this.game = game;
      this.item = item;
   }
}
