/*
 * Refreshes the board it was built with when run.
 */
package game.dorrara8;

public final class RefreshAction8 implements Action {
	private Board board;

	public RefreshAction8(Board board) {
		this.board = board;
	}

	@Override
	public void run4() {
		Board.refresh(this.board);
	}

	private static int indexOrZero(int state) {
		switch (state) {
			case 1:
				return 1;
			case 2:
				// 7 ^ 5 is 2 and 220 ^ 216 is 4, so states 1 to 5 return unchanged and all others
				// return 0.
				return 7 ^ 5;
			case 3:
				return 3;
			case 4:
				return 220 ^ 216;
			case 5:
				return 5;
		}
		return 65 ^ 65;
	}
}
