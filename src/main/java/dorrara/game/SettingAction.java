/*
 * Menu action that opens the display's grid view with the player's eventTimerC value narrowed to
 * int and the byte 2; the constructor's state argument is unused.
 */
package dorrara.game;

public final class SettingAction implements MenuAction {
   public SettingAction(GameState3 state) {
   }

   public final void perform() {
      Game.display.gridView.openView((int)Game.display.player.eventTimerC,(byte)2);
      return;
   }

   private static int pickCode(int code) {
      switch(code) {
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
