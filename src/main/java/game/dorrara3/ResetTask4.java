/*
 * Action that first resets the game's inventory screen state and then sets that screen to mode 0.
 */
package game.dorrara3;

public final class ResetTask4 implements Action {
	private Game game;

	public ResetTask4(Game game) {
		this.game = game;
	}

	public final void execute() {
		this.game.inventory.resetState();
		InventoryScreen.setMode(this.game.inventory, (byte) 0);
	}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int value) {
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
