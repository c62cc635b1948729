/*
 * Ends the application: run calls notifyDestroyed on the shared MIDlet, which tells the platform
 * it has finished. The constructor ignores its scene argument.
 */
package game.dorrara3;

import d.game.GameMidlet;

public final class ExitAction2 implements Action {

   public ExitAction2(WorldScene loadScene) {}

   public final void run() {
      GameMidlet.instance.notifyDestroyed();
   }

   private static int pickCode(int code) {
      switch(code) {
      case 1:
         return 0x25e ^ 0x25f;
      case 2:
         return 903 - 901;
      case 3:
         return 0x390 ^ 915;
      case 4:
         return 294 - 96 ^ 0xc2;
      case 5:
         return 894 - 889;
      default:
         return 738 - 477 ^ 261;
      }
   }
}
