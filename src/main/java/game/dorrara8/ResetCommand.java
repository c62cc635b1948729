/*
 * Action that clears the canvas overlay; its constructor argument is ignored.
 */
package game.dorrara8;

public final class ResetCommand implements Action {
   public ResetCommand(PurchaseAction5 action) {
   }

   public final void run4() {
      GameCanvas.overlay = null;
   }
}
