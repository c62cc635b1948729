/*
 * Holds list state as public fields for other code to use: item, pending and history vectors, a
 * selection index, a scroll offset and an actor.
 */
package game.dorrara8;

import java.util.Vector;

public final class PendingLinks {
	public Vector items = new Vector();
	public Vector pending = new Vector();
	public Vector history = new Vector();
	public int selectedIndex;
	public int scrollOffset;
	public Actor screen;

	private static int mapSmallConstant(int value) {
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
