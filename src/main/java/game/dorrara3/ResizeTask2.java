/*
 * Action that closes the dialog and toggles full-screen mode, then makes the canvas recompute its
 * size.
 */
package game.dorrara3;

public final class ResizeTask2 implements Action {
  private MenuBar menuBar;

  public ResizeTask2(MenuBar menuBar) {
    this.menuBar = menuBar;
  }

  public final void refresh() {
    Game2.closeDialog();
    // When switching into full screen while text is being edited, editing stops and the menu bar
    // is flagged as pending.
    if ((!Game2.fullScreen) && (TextInputField.editing)) {
      this.menuBar.pendingFlag = true;
      TextInputField.editing = false;
    }
    GameScreen.focusIndex = 0;
    Game2.fullScreen = (!Game2.fullScreen);
    // Called after the toggle so the canvas lays out for the new mode; resized is cleared
    // afterwards.
    Game2.canvas.sizeChanged(0, 0);
    Game2.resized = false;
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
