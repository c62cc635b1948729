/*
 * Keeps the Board2 given to its constructor and passes that same state to the static
 * Board2.refreshState on every execute.
 */
package game.dorrara5;

public final class RefreshAction13 implements Action {
	private Board2 state;

	public RefreshAction13(final Board2 state) {
		this.state = state;
	}

	public final void execute() {
		Board2.refreshState(state);
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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
