/*
 * Command that only sets the canScroll flag of the given scroll list to false and leaves every
 * other field unchanged.
 */
package game.dorrara2;

public final class ToggleResetTask implements Command2 {

	private ScrollList flags;

	private static int mapIndex(int value) {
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
		}
		return 0;
	}

	public ToggleResetTask(ScrollList flags) {
		this.flags = flags;
	}

	public final void execute() {
		flags.canScroll = false;
	}
}
