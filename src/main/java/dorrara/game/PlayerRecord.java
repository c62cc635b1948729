/*
 * Plain data holder for one record's fields; enabled starts false and mode starts at -1, while
 * every other field keeps Java's default until set elsewhere.
 */
package dorrara.game;

public final class PlayerRecord {
	public short level;
	public String name;
	public String title;
	public String author;
	public String description;
	public String path;
	public byte flags;
	public short count;
	public long timeStamp;
	public long size;
	public boolean enabled = false;
	public long offset;
	public byte mode = (byte) -1;

	private static int selectRecordCode(int code) {
		switch (code) {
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
