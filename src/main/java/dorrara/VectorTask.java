/*
 * Each time it runs, hands a stored Vector to the shared item list with 0 as the second argument.
 */
package dorrara;

import java.util.Vector;

public final class VectorTask implements Action {
	/**
	 * The field holds the caller's Vector itself, so later changes to it show up when run5 passes
	 * it on.
	 */
	private final Vector items;

	public VectorTask(Board board, Vector items) {
		this.items = items;
	}

	public final void run5() {
		Game.itemList.setItems(this.items, 533 - 229 ^ 304);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 36 - 35;
		case 2:
			return 225 ^ 227;
		case 3:
			return 245 - 242;
		case 4:
			return 493 ^ 489;
		case 5:
			return 707 - 414 ^ 288;
		default:
			return 168 - 125 ^ 43;
		}
	}
}
