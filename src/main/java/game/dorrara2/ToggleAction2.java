/*
 * Command that shows the owner grid's main menu, first setting the grid's items to 5 when
 * Game.resetOnExit is true.
 */
package game.dorrara2;

public final class ToggleAction2 implements Command2 {
	private CommandMenu owner;

	public ToggleAction2(CommandMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (Game.resetOnExit) {
			this.owner.grid.items = 5;
		}
		this.owner.grid.showMainMenu();
	}

	/**
	 * Values 1 to 5 map to themselves; all others map to 0.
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
