/*
 * Action whose run5 resets Game.loaded to null when invoked.
 */
package dorrara;

public final class ClearLoadedAction implements Action {
   public ClearLoadedAction(ConfirmActionTask task) {
   }

   public final void run5() {
      Game.loaded = null;
   }
}
