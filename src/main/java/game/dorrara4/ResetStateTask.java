/*
 * Backs out of an ItemMenu in one of two ways. If a detail view is showing, it hides it, restores
 * the select command, runs the detail scroller and resets the detail text to one empty line.
 * Otherwise it runs the menu's overlay action.
 */
package game.dorrara4;

public final class ResetStateTask implements Action {
	private ItemMenu state;

	public ResetStateTask(ItemMenu state) {
		this.state = state;
	}

	public final void activate() {
		if (this.state.showingDetail) {
			this.state.showingDetail = false;
			this.state.lastCommand = this.state.selectCommand;
			this.state.detailScroller.activate();
			ItemMenu menu = this.state;
			String[] lines = new String[1];
			lines[0] = "";
			menu.detailLines = lines;
		} else {
			this.state.overlay.activate();
		}
	}

	private static int codeForCase(int caseNumber) {
		switch (caseNumber) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
