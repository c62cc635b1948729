/*
 * Ends the application by calling notifyDestroyed on the shared GameMidlet instance, which tells
 * the MIDP application manager that the MIDlet is finished. The scene passed to the constructor is
 * not kept.
 */
package game.dorrara4;

import e.game.GameMidlet;

public final class ExitAction3 implements Action {
   public ExitAction3(WorldScene scene) {
   }
   
   public final void run() {
      GameMidlet.instance.notifyDestroyed();
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 0x25e ^ 0x25f;
      case 2:
         return 903 - 901;
      case 3:
         return 0x390 ^ 0x393;
      case 4:
         return 294 - 96 ^ 0xc2;
      case 5:
         return 894 - 889;
      default:
         return 738 - 477 ^ 0x105;
      }
   }
}
