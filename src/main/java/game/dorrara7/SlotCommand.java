/*
 * Changes one grid entry in the current action mode by a stored amount and enabled flag, then
 * saves the game state.
 */
package game.dorrara7;

public final class SlotCommand implements Command2 {
	private final int index;
	private final int amount;
	private final boolean enabled;
	
	public SlotCommand(ActionMenu2 menu, int index, int amount, boolean enabled) {
		this.index = index;
		this.amount = amount;
		this.enabled = enabled;
	}
	
	public void run3() {
		// The save runs after the change, so the stored state includes it.
		Walker.grid[GameWorld.actionMode][index].apply(amount, enabled);
		SaveStore.saveGameState();
	}
	
	/**
	 * Returns 1 to 5 unchanged and 0 for any other index.
	 */
	private static int indexToValue(int index) {
		switch(index) {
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
