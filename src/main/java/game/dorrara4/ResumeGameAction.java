/*
 * Resumes play from a saved level: clears the save's busy flag, resets its index to 0 and then
 * tells Game to resume.
 */
package game.dorrara4;

public final class ResumeGameAction implements Action {
   private LevelSave game;

   public ResumeGameAction(LevelSave game) {
      this.game = game;
   }

   public final void run() {
      // The save state is reset before Game.resumeGame is called.
      this.game.busy = false;
      this.game.index = (byte)0;
      Game.resumeGame();
   }
}
