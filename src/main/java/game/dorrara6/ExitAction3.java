/*
 * Running it sends 3 without flushing through the screen's network, clears the shared
 * MapScreen.config, and then clears the game state.
 */
package game.dorrara6;

public final class ExitAction3 implements Action {

   private MapScreen screen;


   public ExitAction3(MapScreen screen) {
      this.screen = screen;
   }

   public final void run2() {
      this.screen.network.sendByteNoFlush2(3);
      MapScreen.config = null;
      Game.clearState();
   }
}
