/*
 * Action that sets GameWorld.config to panelC and then runs its handleSelectAt with the display's
 * player, target and panelC's state; the assignment comes first so config already names panelC
 * during the call.
 */
package game.dorrara5;

public final class UseAction implements Action {
   public final void execute() {
      GameWorld.config = GameWorld.panelC;
      GameWorld.config.handleSelectAt(Game.display.player, Game.display.target, GameWorld.panelC.state);
   }

   private static int getConstant(int value) {
      int result;
      switch (value) {
         case 1:
            result = 1;
            break;
         case 2:
            result = 2;
            break;
         case 3:
            result = 3;
            break;
         case 4:
            result = 4;
            break;
         case 5:
            result = 5;
            break;
         default:
            result = 0;
      }

      return result;
   }
}
