package game.dorrara5;

public final class ResetScreenAction implements Action {
	private Board screen;

	public ResetScreenAction(Board t){
		screen=t;
	}

	public final void execute() {
		if (screen.closing) {
			screen.finishClose();
			return;
		}
		screen.pending.removeAllElements();
		screen.selected = null;
		Board.worldIndex = screen.lastWorld;
		screen.clearBoard();
		Game.display.refresh();
		screen.messages.removeAllElements();
		Board.applyLabels(screen, null);;
		Board.applyItems(screen,	null);
		screen.selectedItem = null;
		Board.palette=null;
		screen.scrollX = 0;
		screen.scrollY = 1;
		screen.showHint = false;
	}

	private static int lookupCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
