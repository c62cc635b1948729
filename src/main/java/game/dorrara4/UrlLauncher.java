/*
 * Opens the stored URL through GameMidlet.openUrl when run. Only the URL string is kept; the
 * owning command passed to the constructor is not.
 */
package game.dorrara4;

import e.game.GameMidlet;

public final class UrlLauncher implements Action {
   private final String url;
   
   public UrlLauncher(ConditionalCommand owner, String url) {
      this.url = url;
   }
   
   public final void run() {
      GameMidlet.openUrl(this.url);
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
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
