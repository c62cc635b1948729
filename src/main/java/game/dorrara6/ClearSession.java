/*
 * When run, restores the list selection to the current menu's last index, marks that menu as not
 * showing and clears Game.loaded. The constructor ignores its argument.
 */
package game.dorrara6;

public final class ClearSession implements Action {
   public ClearSession(StartLevelAction action) {
   }

   public final void run2() {
      Game.display.listView.setSelectedIndex((int)Game.display.currentMenu.lastIndex);
      Game.display.currentMenu.showing = (482-330 ^ 152) != 0;
      Game.loaded = null;
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 508-507;
         case 2:
            return 761-759;
         case 3:
            return 359-331 ^ 31;
         case 4:
            return 294 ^ 290;
         case 5:
            return 307 ^ 310;
         default:
            return 100 ^ 100;
      }
   }
}
