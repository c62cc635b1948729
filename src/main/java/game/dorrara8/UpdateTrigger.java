/*
 * Refreshes the GameScreen3 given at construction each time run4 is called.
 */
package game.dorrara8;

public final class UpdateTrigger implements Action {
   private GameScreen3 task;

   public UpdateTrigger(GameScreen3 task) {
      this.task = task;
   }

   public final void run4() {
      this.task.refresh();
   }

private static int selectMaskC(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
