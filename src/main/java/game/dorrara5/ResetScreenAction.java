/*
 * Resets a Board. An active board only calls reset. Otherwise the board runs executeAction with
 * actionIndex taken from iconImage, shows the display, and clears its tasks, items, labels and
 * icon before marking itself not loaded.
 */
package game.dorrara5;

public final class ResetScreenAction implements Action {
	private Board screen;

	public ResetScreenAction(Board t){
		screen=t;
	}

	public final void execute() {
		if (screen.active2) {
			screen.reset();
			return;
		}
		screen.activeTasks.removeAllElements();
		screen.listA = null;
		Board.actionIndex = screen.iconImage;
		screen.executeAction();
		Game.display.show();
		screen.items.removeAllElements();
		Board.applyLabels(screen, null);;
		Board.applyItems(screen,	null);
		screen.icon = null;
		// actors is reached through the class, so this clears it for every Board, not just this
		// one.
		Board.actors=null;
		screen.labelX = 0;
		screen.labelDir = 1;
		screen.loaded = false;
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
