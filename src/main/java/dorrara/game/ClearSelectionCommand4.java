/*
 * Dismisses the current popup by setting Game.popup to null.
 */
package dorrara.game;

final public class ClearSelectionCommand4 implements MenuAction {
	@Override
	final public void perform() {
		Game.popup = null;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value, e.g. 7 gives 0.
	 */
	private static int slotOrdinal(int value) {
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
