/*
 * Leaves the current session by clearing the popup, activating the WorldScene instance and
 * disconnecting the NetworkClient, in that order; the GameWorld argument is not kept.
 */
package game.dorrara4;

public final class ReturnToMenuAction implements Action
{
   public ReturnToMenuAction(GameWorld world)
   {
   }

   public final void execute()
   {
      Game.popup = null;
      WorldScene.getInstance().activate();
      NetworkClient.getInstance().disconnect();
   }

   /**
    * Returns 1 through 5 unchanged and 0 otherwise.
    */
   private static int mapIndex(int code)
   {
      switch (code)
      {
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
      return 0;
   }
}
