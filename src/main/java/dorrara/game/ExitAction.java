/*
 * Menu action that closes the shared SocketClient connection and then shows the start screen; the
 * screen passed to the constructor is not used.
 */
package dorrara.game;

public final class ExitAction implements MenuAction {
   public ExitAction(ItemShopScreen screen) {
   }

   public final void perform() {
      SocketClient.getInstance().close7();
      Game.startScreen.show();
      return;
   }

   private static int pickCode(int code) {
      switch(code) {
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
