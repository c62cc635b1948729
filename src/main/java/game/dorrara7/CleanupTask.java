/*
 * Refreshes the shared game context through the stored owner when run. It does so only while a
 * world exists and that world has a target or a pending id set.
 */
package game.dorrara7;

public final class CleanupTask implements game.dorrara7.Command2 {
   private GameContext owner;

   public CleanupTask(GameContext owner) {
      this.owner = owner;
   }

   public final void run3() {
      if (GameContext.world != null) {
         // A targetId of -1 means no target, and pendingId counts as set from 0 upward. Either
         // condition alone triggers the update.
         if (GameContext.world.targetId != -1 || GameContext.world.pendingId > -1) {
            GameContext.updateContext(this.owner);
         }
      }
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0;
      }

      return temp;
   }
}
