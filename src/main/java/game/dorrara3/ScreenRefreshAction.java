/*
 * Resets the game screen when run is called; the menu given to the constructor is not kept.
 */
package game.dorrara3;

public final class ScreenRefreshAction implements Action {

   public ScreenRefreshAction(MenuOpener mainMenu) {}

   public final void run() {
      Game2.resetScreen();
   }

   private static int pickCode(int code) {
      switch(code) {
      case 1:
         return 824 - 823;
      case 2:
         return 42 - 40;
      case 3:
         return 0x361 ^ 0x362;
      case 4:
         return 532 - 351 ^ 0xb1;
      case 5:
         return 152 - 147;
      default:
         return 480 - 171 ^ 0x135;
      }
   }
}
