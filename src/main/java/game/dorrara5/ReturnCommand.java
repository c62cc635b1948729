/*
 * Holds the Board it was built with and, when executed as an Action, passes that board to
 * Board.buildPageCommands to rebuild its page commands.
 */
package game.dorrara5;

public final class ReturnCommand implements Action {
	private Board board;
	public ReturnCommand(Board board) {
		this.board = board;
	}

	public final void execute() {
		Board.buildPageCommands(this.board);
	}
	private static int lookupConst(int id) {
		switch (id) {
		case 1:
			return 585 - 150 ^ 0x1b2;
		case 2:
			return 0x2b3 ^ 0x2b1;
		case 3:
			return 0x2a5 ^ 0x2a6;
		case 4:
			return 753 - 342 ^ 0x19f;
		case 5:
			return 338 - 55 ^ 0x11e;
		default:
			return 454 - 454;
		}
	}

}
