/*
 * Action that, when run, tells its session to choose the mode whose index was fixed at
 * construction.
 */
package game.dorrara6;

public final class IndexedAction implements Action {
	private Session2 session;
	private final int index;

	public IndexedAction(Session2 owner, int modeIndex) {
		session = owner;
		index = modeIndex;
	}

	public final void run2() {
		session.chooseMode(index);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
	private static int pickValueI(int value) {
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
