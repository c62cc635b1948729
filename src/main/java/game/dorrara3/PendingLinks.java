/*
 * Plain holder for an owning MovingSprite, three Vectors that start empty with each instance, and
 * a width and height; it has no behavior of its own.
 */
package game.dorrara3;

import java.util.Vector;

public final class PendingLinks {
	public MovingSprite owner;
	public Vector items = new Vector();
	public Vector entries = new Vector();
	public Vector pending = new Vector();
	public int width;
	public int height;

	// Unused: returns 1..5 unchanged, anything else as 0.
	private static int normalizeIndex(int value) {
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
