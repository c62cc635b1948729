/*
 * Opens a web address: the constructor keeps only the URL string, and run passes it to
 * GameMidlet.openUrl. The dialog argument is ignored.
 */
package game.dorrara3;

import d.game.GameMidlet;

public final class UrlOpenAction implements Action {

   private final String url;


   public UrlOpenAction(DialogAction2 action, String targetUrl) {
      this.url = targetUrl;
   }

   public final void run() {
      GameMidlet.openUrl(this.url);
   }

   private static int pickSlot(int code) {
      switch(code) {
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
         return 832 ^ 832;
      }
   }
}
