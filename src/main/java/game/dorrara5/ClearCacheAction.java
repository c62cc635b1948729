/*
 * Sets Game.loaded to null when executed, so whatever it held is dropped.
 */
package game.dorrara5;

public final class ClearCacheAction implements Action {
	public final void execute() {
		Game.loaded = null;
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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
