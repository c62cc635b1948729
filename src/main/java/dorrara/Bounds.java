/*
 * A plain rectangle: left, top, right and bottom edges as public ints, all 0 until set.
 */
package dorrara;

public class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 132 ^ 133;
		case 2:
			return 1001 - 999;
		case 3:
			return 889 - 416 ^ 0x1da;
		case 4:
			return 111 - 107;
		case 5:
			return 697 - 454 ^ 246;
		default:
			return 282 - 282;
		}
	}
}
