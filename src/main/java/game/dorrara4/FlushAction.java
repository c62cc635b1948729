/*
 * An Action that flushes Game.display each time it is run.
 */
package game.dorrara4;

public final class FlushAction implements Action {
   public FlushAction(GameWorld world) {
   }

   public final void run() {
      Game.display.flush();
   }
}
