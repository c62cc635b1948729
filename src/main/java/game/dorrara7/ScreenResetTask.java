/*
 * Refreshes the game, flips the global suspended flag, forces a canvas size change with zero
 * dimensions and clears the repaint flag. Before that, if the game is not suspended, it closes any
 * active multi-tap text input.
 */
package game.dorrara7;

public final class ScreenResetTask implements game.dorrara7.Command2 {
   private SoftKeyBar owner;

   public ScreenResetTask(SoftKeyBar owner) {
      this.owner = owner;
   }

   public final void run3() {
      GameState.refresh();
      // suspended is read before it is toggled below, so this branch applies only when going from
      // running to suspended.
      if (!GameState.suspended) {
         if (TextInput.multiTapActive) {
            this.owner.pendingClose = true;
            TextInput.multiTapActive = false;
         }
      }

      GameWorld.menuState = 0;
      GameState.suspended = !GameState.suspended;
      GameState.canvas.sizeChanged(0, 0);
      GameState.needsRepaint = false;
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
         temp = 0 ^ 0;
      }

      return temp;
   }
}
