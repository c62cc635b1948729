/*
 * Action bound to one item id: when run, it asks the screen's battleView to use that item with an
 * amount of 1, then clears Game.selectedItem.
 */
package game.dorrara;

public final class ItemUseAction2
   implements Action {
   private GameScreen screen;
   /**
    * Fixed at construction, so every execution uses the same item.
    */
   private final short itemId;

   public ItemUseAction2(GameScreen screen, short itemId) {
      this.screen = screen;
      this.itemId = itemId;
   }

   public final void execute() {
      this.screen.battleView.useItem(this.itemId, 1);
      Game.selectedItem = null;
   }

   private static int mapCode(int code) {
      switch (code) {
         case 0:
         default:
            return 0;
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
      }
   }
}
