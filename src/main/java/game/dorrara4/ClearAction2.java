/*
 * Performing the action activates the shared game display, then resets the list state's cursor to
 * 0 and removes every item from it.
 */
package game.dorrara4;

public final class ClearAction2 implements Action {

	private ListState state;

	public ClearAction2(ListState state) {
		this.state = state;
	}

	public void perform() {
		Game.display.activate();
		state.cursor = 0;
		state.items.removeAllElements();
	}

	/**
	 * Returns the index itself for 1 to 5 and 0 for any other value.
	 */
	private static int mapCode(int index) {
		switch (index) {
			default:  return 0;
			case 1:  return 1;
			case 2:  return 2;
			case 3:  return 3;
			case 4:  return 4;
			case 5:  return 5;
		}
	}
}
