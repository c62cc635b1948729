/*
 * Menu action that dismisses the active popup by clearing Game.activePopup; it keeps no state and
 * takes no constructor arguments.
 */
package dorrara.game;

public final class ClearSelectionCommand2 implements MenuAction {
   public final void execute() {
      Game.activePopup = null;
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0x297 ^ 0x297;
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 742 - 739;
      case 4:
         return 0x190 ^ 0x194;
      case 5:
         return 5;
      }
   }
}
