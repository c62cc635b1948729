/*
 * A command that, when run, asks its list screen to refresh its details.
 */
package game.dorrara7;

public final class FlushCommand implements Command2 {

	private ListMenuScreen target;

	public FlushCommand(ListMenuScreen target) {
		this.target = target;
	}

	public final void run3() {
		this.target.refreshDetails();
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
