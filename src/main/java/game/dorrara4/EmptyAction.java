/*
 * An Action whose run has no effect, whatever screen it is given.
 */
package game.dorrara4;

public final class EmptyAction implements Action {
   public EmptyAction(SetupScreen screen) {
   }

   public final void run() {
   }
}
