/*
 * Asks the battle view for a request with the local player id as int and byte 2.
 */
package game.dorrara2;

public final class SyncAction implements Command2 {
  public SyncAction(GameState3 state) {
  }

  public final void execute() {
    Game.display.battleView.request((int) Game.display.player.localPlayerId, (byte) 2);
  }
}
