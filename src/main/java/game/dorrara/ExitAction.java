/*
 * Closes the network client and shows the home screen.
 */
package game.dorrara;

public final class ExitAction implements Action {

   public ExitAction(ItemListScreen itemN) {
   }

   public final void perform() {
      NetworkClient.getInstance().close2();
      Game.homeScreen.show();
   }
}
