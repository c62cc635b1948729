/*
 * Holds three short offsets, all starting at 0.
 */
package game.dorrara2;

public final class ShortVector {

	public short offsetX;
	public short offsetY;
	public short offsetZ = (short) (695 ^ 695);

	/**
	 * Returns kind for 1 through 5 and 0 otherwise.
	 */
	private static int codeForOffset(int kind) {
		switch (kind) {
			case 1:
				return 507 ^ 506;
			case 2:
				return 596 - 594;
			case 3:
				return 257 - 28 ^ 230;
			case 4:
				return 274 ^ 278;
			case 5:
				return 645 - 353 ^ 289;
			default:
				return 464 - 89 ^ 375;
		}
	}
}
