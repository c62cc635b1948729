/*
 * Action that activates the ListMenu singleton only while the world's player has active3 above 0;
 * at 0 or below, run does nothing.
 */
package game.dorrara4;

public final class TimerUpdater implements Action {
   private GameWorld world;

   public TimerUpdater(GameWorld world) {
      this.world = world;
   }

   @Override
   public final void run() {
      if (this.world.player.active3 > 0) {
         ListMenu.getInstance().activate();
      }
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 547 ^ 546;
         case 2:
            return 124 - 71 ^ 55;
         case 3:
            return 644 - 374 ^ 269;
         case 4:
            return 63 ^ 59;
         case 5:
            return 158 - 135 ^ 18;
         default:
            return 367 ^ 367;
      }
   }
}
