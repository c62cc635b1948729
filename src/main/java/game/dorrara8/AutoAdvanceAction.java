/*
 * Action that sets flashTimer to 5 on the screen reached through source.source while
 * GameCanvas.dirtyFlag is set, then may refresh that screen's selection.
 */
package game.dorrara8;

public final class AutoAdvanceAction implements Action {

	private MenuOpener source;

	public AutoAdvanceAction(MenuOpener go) {
		this.source = go;
	}

	public final void run4() {
		if (GameCanvas.dirtyFlag) {
			this.source.source.flashTimer = 5;
		}
		// Refreshes only when levels is non-empty and either mode is 6 or moveState is 1; e.g.
		// mode 2 with moveState 0 does nothing.
		if (WorldMapScreen.levels.size() > 0 && this.source.source.moveState == 1 && this.source.source.mode != 6) {
			this.source.source.refreshSelection();
		} else if (WorldMapScreen.levels.size() > 0 && this.source.source.mode == 6) {
			this.source.source.refreshSelection();
		}
	}

	private static int selectConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
