/*
 * Coordinate pair stored as shorts, so each axis holds only -32768 to 32767.
 */
package dorrara.game;

public final class ShortPoint {
	/** X coordinate. */
	public short x;

	/** Y coordinate. */
	public short y;

	/**
	 * Callers must narrow wider values before constructing.
	 */
	public ShortPoint(short x, short y) {
		this.x = x;
		this.y = y;
	}

	private static int caseValue(int value) {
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
