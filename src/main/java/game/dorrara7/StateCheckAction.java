/*
 * Opens the item list screen only when the world's player has active2 above 0; at 0 or below the
 * command does nothing.
 */
package game.dorrara7;

public final class StateCheckAction implements Command2 {
   private GameWorld world;

   public StateCheckAction(GameWorld world) {
      this.world = world;
   }

   public final void run3() {
      if(this.world.player.active2 > 0) {
         ItemListScreen.getInstance().show();
      }

   }

   private static int mapCase(int value) {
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
