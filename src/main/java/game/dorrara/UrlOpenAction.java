/*
 * Asks the platform to open the stored URL, waits half a second and then ends the MIDlet. The
 * handler passed to the constructor is not kept.
 */
package game.dorrara;

import b.game.GameMidlet;

public final class UrlOpenAction implements Action {
   private final String url;

   public UrlOpenAction(PacketHandler handler, String url) {
      this.url = url;
   }

   public final void perform() {
      try {
         GameMidlet.instance.platformRequest(this.url);
         Thread.sleep(500L);
      } catch (Exception e) {
      }

      // Placed outside the try, so the MIDlet is destroyed even when the request or the sleep
      // throws.
      GameMidlet.instance.notifyDestroyed();
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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
