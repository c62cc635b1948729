/*
 * Action that, through the stored ServerRequestAction, closes the panel of its game's view and
 * then refreshes the screen.
 */
package dorrara;

public final class ReturnToMenuTask implements Action
{
  private ServerRequestAction action;

  public ReturnToMenuTask(ServerRequestAction action)
  {
    this.action = action;
  }

  public final void run5()  { ServerRequestAction owner = this.action;
    owner.game.view.panel.close();
    Game.refreshScreen(); return; }

  /**
   * Returns 1 to 5 unchanged, 0 otherwise.
   */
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
