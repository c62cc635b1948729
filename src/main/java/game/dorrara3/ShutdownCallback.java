/*
 * An Action that ends the game: it sends the byte 1 through the PacketSender2 singleton, calls
 * Game3.shutdown, then exits through Game3.display; the constructor ignores its argument.
 */
package game.dorrara3;

public final class ShutdownCallback implements Action {
   public ShutdownCallback(ExitConfirmAction exitConfirm) {
   }

   public final void execute() {
      PacketSender2.getInstance().sendByte((byte)1);
      Game3.shutdown();
      Game3.display.exit();
   }

   private static int switchValue(int value) {
      switch (value) {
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
