/*
 * Menu action that calls RadarScreen.setCanSwitch with the screen it was built with and true, so
 * every run passes the same arguments.
 */
package dorrara.game;

public final class ToggleCommand implements MenuAction {
   private RadarScreen screen;

   public ToggleCommand(RadarScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      RadarScreen.setCanSwitch(this.screen, true);
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise; 0x221 ^ 0x225 is 4.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 313 - 313;
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 0x221 ^ 0x225;
      case 5:
         return 5;
      }
   }
}
