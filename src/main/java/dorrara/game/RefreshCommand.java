/*
 * Menu action that calls Game.display.refresh; the screen passed to the constructor is not kept.
 */
package dorrara.game;

public final class RefreshCommand implements MenuAction {
   public RefreshCommand(GameMenuScreen screen) {
   }

   public final void execute() {
      Game.display.refresh();
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise; for example 247 - 56 ^ 189 is 191 ^ 189 = 2.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 634 - 341 ^ 293;
      case 1:
         return 383 - 75 ^ 309;
      case 2:
         return 247 - 56 ^ 189;
      case 3:
         return 0x1f0 ^ 0x1f3;
      case 4:
         return 0x1b3 ^ 0x1b7;
      case 5:
         return 228 - 203 ^ 28;
      }
   }
}
