/*
 * Menu action that hands activation of the current selection back to the ScrollMenuScreen it was
 * built with, through that screen's static activateSelected.
 */
package dorrara.game;

public final class BackCommandListener implements MenuAction {
   private ScrollMenuScreen screen;

   public BackCommandListener(ScrollMenuScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      ScrollMenuScreen.activateSelected(this.screen);
   }

   /**
    * Returns its argument for 1 through 5 and 0 for any other value.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 155 - 38 ^ 0x74;
      case 2:
         return 0x21e ^ 0x21c;
      case 3:
         return 0x35e ^ 0x35d;
      case 4:
         return 670 - 337 ^ 0x149;
      case 5:
         return 0x1cf ^ 0x1ca;
      default:
         return 0x20b ^ 0x20b;
      }
   }
}
