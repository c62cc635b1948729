/*
 * Resumes play: run sends the single byte 2 through PacketSender2, resets the game screen and then
 * shows the main display. The menu passed in is ignored.
 */
package game.dorrara3;

public final class ResumeGameAction2 implements Action {

   public ResumeGameAction2(MenuOpener2 menuUI) {}

   public final void run() {
      PacketSender2.getInstance().sendByte((byte)(353 - 351));
      Game2.resetScreen();
      Game2.display.show();
   }

   private static int pickCount(int code) {
      switch(code) {
      case 1:
         return 33 ^ 32;
      case 2:
         return 106 - 104;
      case 3:
         return 105 - 64 ^ 0x2a;
      case 4:
         return 434 - 430;
      case 5:
         return 99 - 94;
      default:
         return 420 ^ 420;
      }
   }
}
