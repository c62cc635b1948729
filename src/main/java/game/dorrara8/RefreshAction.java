/*
 * Running it calls onEnter on the MapScreen instance from getInstance; the ItemMenuScreen given to
 * the constructor is not stored.
 */
package game.dorrara8;

public final class RefreshAction implements game.dorrara8.Action {

	public RefreshAction(game.dorrara8.ItemMenuScreen screen) {
		super();
	}

	public final void run() {
		game.dorrara8.MapScreen.getInstance().onEnter();
	}

	/**
	 * Returns 1 to 5 unchanged, else 0.
	 */
	private static int selectIndex(int sel) {
		switch (sel) {
			case 1 -> {
				return 1;
			}
			case 2 -> {
				return 2;
			}
			case 3 -> {
				return 3;
			}
			case 4 -> {
				return 4;
			}
			case 5 -> {
				return 5;
			}
			default -> {
				return 0;
			}
		}
	}

}
