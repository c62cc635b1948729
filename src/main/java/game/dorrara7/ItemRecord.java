/*
 * A plain mutable record of an item's code, level and count. The one-argument constructor sets
 * only the code, so level and count stay zero.
 */
package game.dorrara7;

public final class ItemRecord {

	public short code;

	public short level;

	public int count;

	public ItemRecord() {
	}

	public ItemRecord(short code) {
		this.code = code;
	}

	private static int mapPart(int val) {
		switch (val) {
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
