/*
 * Action that asks the stored game state to refresh itself each time it runs.
 */
package game.dorrara4;

public final class RefreshScreenAction implements Action {

   private GameState screen;

   public RefreshScreenAction(GameState screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.refresh();
   }

}
