package dorrara.game;

/**
 * Menu action with two paths chosen by the screen's resetState flag. When set, it clears the flag,
 * returns to the idle button, resets centerScroll, replaces lines with one empty string and picks
 * the confirm button for mode 5 or the close button for mode 6, leaving targetButton unchanged
 * otherwise; when clear, it calls resetView and refreshes the host.
 */
public final class StateTask implements MenuAction {
	private MapScreen screen;

	public StateTask(MapScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		if (this.screen.resetState) {
			this.screen.resetState = false;
			this.screen.currentButton = this.screen.idleButton;
			this.screen.centerScroll.reset();
			MapScreen target = this.screen;
			String[] lines = new String[1];
			lines[0] = "";
			target.lines = lines;
			if (this.screen.mode == 5) {
				this.screen.targetButton = this.screen.confirmButton;
			} else if (this.screen.mode == 6) {
				this.screen.targetButton = this.screen.closeButton;
			}
		} else {
			this.screen.resetView();
			this.screen.host.refresh();
		}

	}
}
