/*
 * Run from a scroll text screen: flushes the game display, clears the shared ScrollTextScreen2
 * instance and drops the owner's text lines.
 */
package game.dorrara4;

public final class ClearSessionAction implements Action {
   private ScrollTextScreen2 owner;

   public ClearSessionAction(ScrollTextScreen2 owner) {
      this.owner = owner;
   }

   public final void run() {
      Game.display.flush();
      ScrollTextScreen2.clearInstance((ScrollTextScreen2)null);
      // Runs after the instance is cleared, so the owner keeps no reference to its old lines.
      this.owner.lines = null;
   }
}
