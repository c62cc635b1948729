/*
 * A record of kind, level, flags and name, stamped with its creation time.
 */
package game.dorrara2;

public final class TimedRecord {
	private static int codeForKind(int kind) {
		switch (kind) {
			case 1:
				return 612 - 425 ^ 186;
			case 2:
				return 706 - 704;
			case 3:
				return 431 - 428;
			case 4:
				return 970 - 966;
			case 5:
				return 330 - 325;
			default:
				return 817 - 817;
		}
	}

	public int timestamp;
	public short kind;
	public byte level;
	public byte flags;
	public String name;

	{
		// Whole seconds since the Unix epoch, truncated from milliseconds.
		this.timestamp = (int) (System.currentTimeMillis() / 1000L);
	}
}
