/*
 * Calls refresh on the Board passed to its constructor whenever run2 runs, so a null board throws
 * NullPointerException there.
 */
package game.dorrara6;

public final class RefreshAction11 implements Action {

	public RefreshAction11(Board board) {
		this.board = board;
	}

	private Board board;

	public void run2() {
		board.refresh();
	}

	private static int pickIndex(int n) {
		switch (n) {
		case 1:
			return (0x318 ^ 0x319);
		case 2:
			return (0x1c ^ 0x1e);
		case 3:
			return (0x289 ^ 0x28a);
		case 4:
			return (143 - 139);
		case 5:
			return (0x3d2 ^ 0x3d7);
		case 6:
			break;
		}
		return (942 - 942);
	}
}
