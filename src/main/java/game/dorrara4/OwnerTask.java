/*
 * Action that scrolls the owner's map renderer by the selected unit's camVelY, cast to int, each
 * time it runs.
 */
package game.dorrara4;

public final class OwnerTask implements Action {
   private GameWorld owner;

   public OwnerTask(GameWorld owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.mapRenderer.scrollBy((int)this.owner.selectedUnit.camVelY);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other index.
    */
   private static int codeFor(int index) {
      switch(index) {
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
