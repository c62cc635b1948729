/*
 * Flips the static GameMenuScreen.hintShown flag each time perform runs. The screen passed to the
 * constructor is not kept, so every instance toggles the same shared flag.
 */
package dorrara.game;

public final class FlagToggleTask implements Action {
   public FlagToggleTask(GameMenuScreen screen) {
   }

   public final void perform() {
      GameMenuScreen.hintShown = GameMenuScreen.hintShown ? false : true;
   }

   private static int mapIndex(int value) {
      switch (value) {
         case 0:
            return 0;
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
