/*
 * Commits pending item changes. run applies every entry of pendingItems to the game through
 * GameState.applyItem, then sends the saved-item count, the save type and the grid data. After
 * that it refreshes the view's list and closes the dialog.
 */
package game.dorrara4;

public final class StateSaver implements Action {
   private GameState game;
   private final byte[][] data;
   
   public StateSaver(GameState game, byte[][] data) {
      this.game = game;
      this.data = data;
   }
   
   public final void run() {
      // Walks backwards from the last pending item: with 3 items, indices 2, 1 and 0 are applied.
      // An empty vector goes straight to sending.
      int index = this.game.pendingItems.size();

      while(true) {
         --index;
         if(index < 0) {
            // The count is read only after all items are applied, and it is narrowed to short.
            PacketSender2.getInstance().sendGrid((short)this.game.savedItems.size(), GameState.saveType, this.data);
            this.game.view.list.refresh();
            Game.closeDialog();
            return;
         }

         ItemRecord item = (ItemRecord)this.game.pendingItems.elementAt(index);
         GameState.applyItem(this.game, item);
      }
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 749 - 427 ^ 0x143;
      case 2:
         return 687 - 685;
      case 3:
         return 329 - 326;
      case 4:
         return 0xa4 ^ 0xa0;
      case 5:
         return 0x165 ^ 0x160;
      default:
         return 700 - 268 ^ 0x1b0;
      }
   }
}
