/*
 * Action that triggers an ability for the display's current turn phase and sends an entity action
 * for it, or closes the board panel if none results; the screen is refreshed either way.
 */
package dorrara;

public final class UseItemTask implements Action
{
  private Board board;

  public UseItemTask(Board board)
  {
    this.board = board;
  }

  public final void run5()  { Entity item;
    if ((item = (AnimatedActor)Game.display.triggerAbility(Game.display.turnPhase)) != null)
    {
      // Action code 35^34 is 1.
      PacketSender sender;
      (sender = Game.display.commandSender).sendEntityAction(item.localPlayerId, (byte)(35 ^ 34));
    }
    else
    {
      this.board.view.panel.close();
    }

    Game.refreshScreen(); return; }

  private static int constantFor(int v) {
    switch (v) {
    case 1:
      return 1;
    case 2:
      return 2;
    case 3:
      return 3;
    case 4:
      return 4;
    case 5:
      return 5;
    default:
      return 0;
    }
  }
}
