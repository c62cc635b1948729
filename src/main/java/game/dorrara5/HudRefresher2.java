/*
 * On execute, sends the player's cursorRow2 together with the byte 2 through
 * Game.display.network.sendShortByteReverse. The Board argument is ignored, so everything execute
 * uses comes from Game.display.
 */
package game.dorrara5;

public final class HudRefresher2 implements Action {

   public HudRefresher2(Board board) {
   }

   public final void execute() {
      Game.display.network.sendShortByteReverse((int)Game.display.player.cursorRow2, (byte) 2);
   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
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
