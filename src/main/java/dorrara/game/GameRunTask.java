/*
 * Menu action that opens the screen's current target by passing the target's dc field and the
 * target itself to GameScreen2.openTarget.
 */
package dorrara.game;

public final class GameRunTask implements MenuAction {
   private GameScreen2 screen;

   public GameRunTask(GameScreen2 screen) {
      this.screen = screen;
   }

   @Override
   public final void execute() {
      GameScreen2.openTarget(this.screen.target.dc, this.screen.target);
   }

   /**
    * Returns 1–5 unchanged; any other value yields 0.
    */
   private static int caseValue(int value) {
      switch (value) {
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
