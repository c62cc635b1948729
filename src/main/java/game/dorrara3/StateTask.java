/*
 * Two-step back action on a grid screen. While active, a refresh deactivates it, empties the
 * scroller and text, sets the secondary button to empty, and picks the primary button by mode.
 * Once inactive, a refresh resets the screen and shows its parent.
 */
package game.dorrara3;

public final class StateTask implements Action {
  private GridScreen screen;

  public StateTask(GridScreen screen) {
    this.screen = screen;
  }

  public final void refresh() {
    if (this.screen.active) {
      this.screen.active = false;
      this.screen.secondaryButton = this.screen.emptyButton;
      this.screen.centerScroller.clear();
      GridScreen target = this.screen;
      // Lines become one empty string rather than an empty array.
      String[] cleared = new String[1];
      cleared[0] = "";
      target.lines = cleared;
      // Mode 5 gets the OK button, mode 6 the back button; other modes keep the current primary
      // button.
      if (this.screen.mode == 5) {
        this.screen.primaryButton = this.screen.okButton;
      } else if (this.screen.mode == 6) {
            this.screen.primaryButton = this.screen.backButton;
          }
    } else {
      this.screen.reset();
      this.screen.parent.show();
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
