/*
 * Action that copies the chosen slot of a GameMenuScreen into GameScreen2.mode2 and then closes
 * the current display.
 */
package game.dorrara8;

public final class ApplySettingsCommand implements Action {
   private GameMenuScreen settings;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for anything else.
    */
   private static int mapCount(int code) {
      switch (code) {
         case 1:
            return 396 - 73 ^ 322;
         case 2:
            return 444 - 112 ^ 334;
         case 3:
            return 401 - 394 ^ 4;
         case 4:
            return 113 - 109;
         case 5:
            return 660 ^ 657;
         default:
            return 75 ^ 75;
      }
   }

   public final void run4() {
      // slot is read when the action runs, not when it is built, so a selection changed after
      // construction is the one applied.
      GameScreen2.mode2 = this.settings.slot;
      GameCanvas.display.close();
   }

   public ApplySettingsCommand(GameMenuScreen settings) {
      this.settings = settings;
   }
}
