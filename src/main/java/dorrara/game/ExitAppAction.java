/*
 * Menu action that ends the application by calling notifyDestroyed on the shared GameMidlet
 * instance. In MIDP that call marks the MIDlet as destroyed without invoking destroyApp. The
 * ScrollMenu passed to the constructor is not kept.
 */
package dorrara.game;

import i.game.GameMidlet;

/**
 * Action that closes the app
 */
public final class ExitAppAction implements MenuAction {
   public ExitAppAction(ScrollMenu source) {
   }

   public final void perform() {
      GameMidlet.instance.notifyDestroyed();
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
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
