/*
 * Menu action that shows a panel for the screen's selected unit, read when run rather than when
 * built, with a phrase GameAssets.randomPhrase picks for the fixed index.
 */
package game.dorrara3;

public final class ShowPanelCommand implements MenuAction {
	private GameScreen screen;
	private final int index;

	public ShowPanelCommand(GameScreen screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	public final void run() {
		GameScreen.showPanel(screen.selectedUnit, GameAssets.randomPhrase(index), 500);
	}

	private static int indexConstant(int value) {
		switch (value) {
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
