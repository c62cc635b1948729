/*
 * Wraps a menu, an action code and a point so that running the command later calls doAction on
 * that menu with the values stored at construction.
 */
package game.dorrara7;

public final class DelayedCall implements Command2 {

	private ActionMenu2 target;
	private final short code;
	private final int x;
	private final int y;

	public DelayedCall(ActionMenu2 target, short code, int x, int y) {
		this.target = target;
		this.code = code;
		this.x = x;
		this.y = y;
	}

	public final void run3() {
		this.target.doAction(this.code, this.x, this.y);
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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
