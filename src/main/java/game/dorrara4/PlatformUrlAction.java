/*
 * Asks the device to open a URL and then closes the MIDlet.
 */
package game.dorrara4;

import e.game.GameMidlet;

public final class PlatformUrlAction implements Action {
   private final String url;

   public PlatformUrlAction(PacketHandler handler, String url) {
      this.url = url;
   }

   public final void execute() {
      try {
         // Any exception from the request or the half-second pause is ignored.
         GameMidlet.instance.platformRequest(this.url);
         Thread.sleep(500L);
      } catch (Exception ignored) {
      }

      // The app is destroyed whether or not the request succeeded.
      GameMidlet.instance.notifyDestroyed();
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 413 - 70 ^ 0x156;
      case 2:
         return 0x2ac ^ 0x2ae;
      case 3:
         return 779 - 485 ^ 0x125;
      case 4:
         return 274 - 270;
      case 5:
         return 0x13d ^ 0x138;
      default:
         return 715 ^ 715;
      }
   }
}
