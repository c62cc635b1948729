/*
 * Running it sends the single byte 2 through PacketSender2, closes the open menu, and then resets
 * the display, in that order. The dialog passed to the constructor is not kept.
 */
package game.dorrara4;

public final class ShutdownAction2 implements Action {
   public ShutdownAction2(OpenDialogAction dialog) {
   }
   
   public final void run() {
      PacketSender2.getInstance().sendByte((byte) (353 - 351));
      Game.closeMenu();
      Game.display.reset();
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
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
