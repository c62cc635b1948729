/*
 * Menu action that sends one byte through the PacketSender singleton, then refreshes the screen
 * and resets the display view. The OpenMenuCommand2 argument is not kept.
 */
package dorrara.game;

/**
 * Reset Game
 */
public final class ResetSessionAction implements MenuAction {
   public ResetSessionAction(OpenMenuCommand2 source) {
   }

   public final void perform() {
      // The byte sent is 2 (353 - 351).
      PacketSender.getInstance().sendByte((byte) (353 - 351));
      Game.refreshScreen();
      Game.display.resetView();
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 562 - 561;
         case 2:
            return 106 - 104;
         case 3:
            return 105 - 64 ^ 0x2a;
         case 4:
            return 434 - 430;
         case 5:
            return 99 - 94;
         default:
            return 0x184 ^ 0x184;
      }
   }
}
