/*
 * Defers the label display: it stores a GameWorld and an id, and only when run3 runs does it look
 * up the text and show it.
 */
package game.dorrara7;

// Passes the string picked for screenId to GameWorld.showLabel.
public final class ShowScreenAction implements Command2 {
   public ShowScreenAction(GameWorld screens, int screenId) {
      this.screens = screens;
      this.screenId = screenId;
   }

   public final void run3() {
      // Both screens.target and the picked string are read on each call, so repeated runs use
      // whatever values are current then.
      GameWorld.showLabel(this.screens.target, GameAssets.pickString(this.screenId), 500);
   }

   private static int indexOrZero(int value) {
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

   private GameWorld screens;
   private final int screenId;
}
