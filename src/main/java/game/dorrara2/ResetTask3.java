/*
 * Ignores the dialog passed in; executing only calls Game.closeMenus.
 */
package game.dorrara2;

public final class ResetTask3 implements Command2 {

	public ResetTask3(DialogAction dialog) {
	}

	@Override
	public final void execute() {
		Game.closeMenus();
	}

	/**
	 * Maps 1 to 5 onto themselves and all other values to 0.
	 */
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
