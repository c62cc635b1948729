/*
 * Menu action that follows the handler to its main menu's owning screen and closes that screen's
 * command list. It then closes the game menu.
 */
package dorrara.game;

public final class ViewRefreshAction implements MenuAction {
   private SelectionHandler handler;

   public ViewRefreshAction(SelectionHandler handler) {
      this.handler = handler;
   }

   public final void perform() {
      MainMenu mainMenu;
      (mainMenu = this.handler.mainMenu).owner.screen.commandList.close();
      // The command list is closed first, so both layers are gone when this returns.
      Game.closeMenu();
   }

   private static int caseValue(int value) {
      switch (value) {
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
