/*
 * Action that puts the screen's battle listener in mode 1 and then closes the current dialog, in
 * that order.
 */
package game.dorrara3;

public final class ResetTask3 implements Action {
  private GameScreen screen;

  public ResetTask3(GameScreen screen) {
    this.screen = screen;
  }

  public final void refresh() {
    this.screen.battleListener.setMode(1);
    Game2.closeDialog();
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
