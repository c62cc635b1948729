/*
 * Menu action that sends the byte 1 through the PacketSender singleton, then stops the game and
 * closes its display; the constructor ignores its argument.
 */
package dorrara.game;

public final class ShutdownAction2
implements MenuAction {
   public ShutdownAction2(OpenHelpAction openHelpAction) {
   }

   @Override
   public final void execute() {
      PacketSender.getInstance().sendByte((byte)1);
      Game.stop();
      Game.display.close();
   }

   /**
    * Returns n for 1 to 5 and 0 otherwise; for example, 64 ^ 67 gives 3.
    */
   private static int selectValue(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 64 ^ 67;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }
}
