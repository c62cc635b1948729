/*
 * Sends byte value 6 through the PacketSender2 singleton and clears held keys; the screen passed
 * to the constructor is not kept.
 */
package game.dorrara3;

public final class PlayCueCommand implements Action {
   public PlayCueCommand(GameScreen screen) {
   }

   public final void run() {
      PacketSender2.getInstance().sendByteValue(6);
      Game2.clearKeys();
   }

   /**
    * Returns 1 through 5 as given and 0 for any other input.
    */
   private static int valueForCase(int value) {
      switch(value) {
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
