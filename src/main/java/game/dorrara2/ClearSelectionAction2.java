/*
 * Command whose execute sets Game.loaded to null; the screen passed to the constructor is not
 * kept.
 */
package game.dorrara2;

public final class ClearSelectionAction2 implements Command2 {
	public ClearSelectionAction2(GameScreen2 menu) {
	}

	public final void execute() {
		Game.loaded = null;
	}

	/**
	 * Maps 1 through 5 to themselves and any other value, such as 0 or 8, to 0.
	 */
	private static int mapOrdinal(int i) {
	    switch (i) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}
}
