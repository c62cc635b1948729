/*
 * Dismisses the current dialog by clearing the shared Game.activeDialog field; nothing else is
 * reset.
 */
package game.dorrara;

public final class ClearSelectionTask3 implements Action {
	public final void perform() {
		Game.activeDialog = null;
	}
	
	private static int lookupValue(final int value) {
		switch (value) {
		case 2:
			return 2;
		case 1:
			return 1;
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
