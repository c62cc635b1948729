package dorrara.game;

import i.game.GameMidlet;

/**
 * Action do menu: opens the stored URL through the midlet
 */
public final class PlatformRequestAction implements MenuAction {
   private final String url;

   public PlatformRequestAction(DeferredAction source, String url) {
      this.url = url;
   }

   public final void perform() {
      GameMidlet.openUrl(this.url);
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 433 - 432;
         case 2:
            return 904 - 902;
         case 3:
            return 605 - 302 ^ 0x12c;
         case 4:
            return 564 - 215 ^ 0x159;
         case 5:
            return 917 - 912;
         default:
            return 832 - 832;
      }
   }
}
