/*
 * Running it drops the current dialog by setting Game.dialog to null.
 */
package game.dorrara6;

public final class ClearDialogAction implements Action {

   public final void run2() {
      Game.dialog = null;
   }
}
