/*
 * Closes the shared socket client and shows the main menu; the screen argument is ignored.
 */
package game.dorrara2;

public final class DisconnectAction implements Command2 {
  public DisconnectAction(ItemMenuScreen screen) {
  }

  public final void execute() {
    SocketClient.getInstance().close3();
    Game.mainMenu.show();
  }
}
