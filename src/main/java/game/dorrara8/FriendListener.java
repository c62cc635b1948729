/*
 * Action that, when run, sends the local player id of game.target through game.connection, paired
 * with the value 3.
 */
package game.dorrara8;

public final class FriendListener implements Action
{
  /**
   * The target and connection are read from this reference at each run4 call, not copied at
   * construction.
   */
  private GameScreen2 game;

  public FriendListener(GameScreen2 game)
  {
    this.game = game;
  }
  public final void run4() { game.connection.sendByteShortPair(game.target.localPlayerId, 3); }

  private static int mapRedrawConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }
}
