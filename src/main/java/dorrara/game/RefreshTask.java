package dorrara.game;

/**
 * Updates the held board and then runs the game-wide refresh.
 */
public final class RefreshTask implements Action {
   private Board menu;

   public RefreshTask(Board menu) {
      this.menu = menu;
   }

   public final void perform() {
      // The board is updated first, so Game3.refresh runs after the board state has changed.
      this.menu.update();
      Game3.refresh();
   }

   private static int mapIndex(int value) {
      switch (value) {
         case 0:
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
         default:
            return 900 ^ 900;
      }
   }
}
