/*
 * When executed, this command calls BoardUpdater.apply with the stored BoardUpdater and
 * Game.current.frameCount, so the frame count used is the one at execution time, not at
 * construction.
 */
package game.dorrara2;

public final class ApplyCommand implements Command2 {
   private BoardUpdater game;

   public ApplyCommand(BoardUpdater game) {
      this.game = game;
   }

   public final void execute() {
      BoardUpdater.apply(this.game, Game.current.frameCount);
   }

   private static int boundedValue(int value) {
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
