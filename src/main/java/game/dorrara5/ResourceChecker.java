/*
 * Opens the scroll list screen when executed, but only while the world's player has health above
 * zero; at zero or below the call does nothing.
 */
package game.dorrara5;

public final class ResourceChecker implements Action {
   private GameWorld state;

   public ResourceChecker(GameWorld state) {
      this.state = state;
   }

   public final void execute() {
      if (this.state.player.health > 0) {
         ScrollListScreen.getInstance().show();
      }
   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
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
