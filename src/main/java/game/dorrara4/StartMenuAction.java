/*
 * Action that starts the stored board through the static Board.start call.
 */
package game.dorrara4;

public final class StartMenuAction implements Action {

   private Board menu;

   public StartMenuAction(Board menu) {
      this.menu = menu;
   }

   public final void run() {
      Board.start(this.menu);
   }

}
