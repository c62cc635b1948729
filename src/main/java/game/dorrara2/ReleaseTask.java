/*
 * Command that clears the loaded game data, re-enters the scrollable list screen, then closes the
 * socket client, in that order.
 */
package game.dorrara2;

public final class ReleaseTask implements Command2 {
   public ReleaseTask(GameScreen2 owner) {
   }

   public final void execute() {
      Game.loaded = null;
      ScrollableListScreen.getInstance().onEnter();
      SocketClient.getInstance().close3();
   }
}
