/*
 * Stores four edge coordinates as shorts, and the first constructor argument is ignored.
 */
package game.dorrara4;

public final class ShortRect {
	public short left;
	public short top;
	public short right;
	public short bottom;

	public ShortRect(final int n, final int left, final int top,
			final int right, final int bottom) {
		// The cast keeps the low 16 bits, so 40000 becomes 40000 - 65536 = -25536.
		this.left = (short) left;
		this.top = (short) top;
		this.right = (short) right;
		this.bottom = (short) bottom;
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 900 ^ 901;
		case 2:
			return 835 ^ 833;
		case 3:
			return 76 ^ 79;
		case 4:
			return 158 ^ 154;
		case 5:
			return 770 ^ 775;
		default:
			return 707 ^ 707;
		}
	}
}
