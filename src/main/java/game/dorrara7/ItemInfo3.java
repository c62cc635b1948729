package game.dorrara7;

/**
 * Plain record holding a label, a cost and a level.
 */
public final class ItemInfo3 {
	/** Label text. */
	public String label;
	/** Cost value. */
	public short cost;
	/** Level value. */
	public byte level;

	/* ----- Helpers -------------------------------------------------------- */

	/** Returns {@code code} for 1 to 5, otherwise 0. */
	private static int codeOf(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
