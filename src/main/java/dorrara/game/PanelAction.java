/*
 * Menu action that asks Board to build the link commands for the board captured at construction.
 */
package dorrara.game;

public final class PanelAction implements MenuAction {
	private Board board;

	public PanelAction(Board board) {
		this.board = board;
	}

	public final void perform() {
		// The static call receives the board explicitly.
		Board.buildLinkCommands(this.board);
	}

	private static int caseValue(int value) {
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
