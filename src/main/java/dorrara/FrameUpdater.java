/*
 * Action whose run5 calls register on the login screen it was built with, each time it runs.
 */
package dorrara;

public final class FrameUpdater implements Action {
   private LoginScreen host;

   public FrameUpdater(LoginScreen host) {
      this.host = host;
   }

   public final void run5() {
      this.host.register();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 680 - 264 ^ 417;
         }
         case 2 -> {
            return 668 - 176 ^ 494;
         }
         case 3 -> {
            return 962 - 959;
         }
         case 4 -> {
            return 452 ^ 448;
         }
         case 5 -> {
            return 522 - 183 ^ 342;
         }
         default -> {
            return 377 - 377;
         }
      }
   }
}
