package game.dorrara;

/**
 * Passes the action on to the stored GameState's goBack().
 */
public final class BackCommand implements Action {
  public BackCommand(GameState game) {
    this.game = game;
  }

  public final void perform() {
    game.goBack();
  }

  private GameState game;

  private static int indexOrZero(int i) {
    switch (i) {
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
