/*
 * Runs showCellMenu on the one board it was constructed with, each time it is executed.
 */
package game.dorrara5;

public final class WorldUpdater implements Action {
   private Board world;

   public WorldUpdater(Board world) {
      this.world = world;
   }

   public final void execute() {
      this.world.showCellMenu();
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
