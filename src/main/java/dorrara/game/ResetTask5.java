/*
 * A menu action that clears the current menu, hides the scroll menu and closes the socket client,
 * in that order. The constructor ignores its screen argument.
 */
package dorrara.game;

public final class ResetTask5 implements MenuAction {
   public ResetTask5(GameScreen2 screen) {
   }

   public final void execute() {
      Game.currentMenu = null;
      ScrollMenu.getInstance().hide();
      SocketClient.getInstance().close7();
   }

   private static int indexFor(int index) {
         switch (index) {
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
