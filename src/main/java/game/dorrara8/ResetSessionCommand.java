/*
 * Action that restores the current menu's saved selection in the display's menu list, clears that
 * menu's busy flag and drops the GameCanvas.loaded reference.
 */
package game.dorrara8;

public final class ResetSessionCommand implements Action {
   /**
    * Returns code unchanged when it is 1 to 5 and 0 for any other code.
    */
   private static int mapOffset(int code) {
      switch (code) {
         case 1:
            return 508 - 507;
         case 2:
            return 761 - 759;
         case 3:
            return 359 - 331 ^ 31;
         case 4:
            return 616 - 612;
         case 5:
            return 307 ^ 310;
         default:
            return 356 ^ 356;
      }
   }

   public final void run4() {
      // savedSelection is narrowed to int before select, and the selection is restored before busy
      // is reset.
      GameCanvas.display.menuList.select((int)GameCanvas.display.currentMenu.savedSelection);
      GameCanvas.display.currentMenu.busy = (482 - 330 ^ 152) != 0;
      GameCanvas.loaded = null;
   }

   public ResetSessionCommand(OpenSettingsAction action) {
   }
}
