/*
 * Action that calls GameState3.update with its state only when an active instance exists and has
 * either selectedIndex other than -1 or targetIndex of 0 or above.
 */
package game.dorrara3;

public final class RefreshTask5 implements Action {
  private GameState3 state;

  public RefreshTask5(GameState3 state) {
    this.state = state;
  }

  public final void refresh() {
    if ((GameState3.active != null) && ((GameState3.active.selectedIndex != -1) || (GameState3.active.targetIndex > -1))) {
      GameState3.update(this.state);
    }
  }
private static int constantForIndex(int index) {
	switch (index) {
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
