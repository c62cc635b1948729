/*
 * Menu action that stores an x, flag and y at construction and, when performed, hands them
 * unchanged to the owning screen's gridView.activate.
 */
package dorrara.game;

public final class CallTask implements MenuAction {
	private GameScreen2 owner;
	private final int x;
	private final byte flag;
	private final int y;

	public CallTask(GameScreen2 owner, int x, byte flag, int y) {
		this.owner = owner;
		this.x = x;
		this.flag = flag;
		this.y = y;
	}

	public final void perform() {
		owner.gridView.activate(x, flag, y);
	}

	/**
	 * Maps 1 through 5 to themselves and any other code to 0.
	 */
	private static int selectCallCode(int code) {
		switch (code) {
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
