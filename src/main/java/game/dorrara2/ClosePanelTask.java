/*
 * Closes the Board given to the constructor whenever the command is executed, by calling that
 * board's close method.
 */
package game.dorrara2;

public final class ClosePanelTask implements Command2 {

	private Board panel;

	public ClosePanelTask(Board panel) {
		this.panel = panel;
	}

	@Override
	public final void execute() {
		this.panel.close();
	}

	private static int slotOrZero(int value) {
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
