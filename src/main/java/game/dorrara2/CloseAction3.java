/*
 * Command that stores the board given at construction and, on execute, hands that same board to
 * Board.refresh.
 */
package game.dorrara2;

public final class CloseAction3 implements Command2 {
	private Board preparedFor;

	public CloseAction3(Board preparedFor) {
		this.preparedFor = preparedFor;
	}

	public final void execute() {
		Board.refresh(this.preparedFor);
	}

	/**
	 * Returns 1 to 5 unchanged; every other input, for example 0 or 9, gives 0.
	 */
	private static int indexOrZero(int i) {
		switch (i) {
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
