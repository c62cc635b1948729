/*
 * Holds three status values that start hidden, disabled and at level -1.
 */
package dorrara;

public final class StateFlags {
	public boolean visible;
	public int level = 133 - 134;
	public boolean enabled = (438 ^ 438) != 0;

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 988 - 987;
		case 2:
			return 424 ^ 426;
		case 3:
			return 443 ^ 440;
		case 4:
			return 398 - 332 ^ 70;
		case 5:
			return 569 - 564;
		default:
			return 125 - 125;
		}
	}
}
