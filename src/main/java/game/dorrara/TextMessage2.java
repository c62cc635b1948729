/*
 * Holds one message line with its sender name: the two-argument constructor keeps the username as
 * given and stores the line lower-cased.
 */
package game.dorrara;

public final class TextMessage2 {
	public String username;
	public int linesLeft;
	public String messageLine;

	public TextMessage2() {}

	public TextMessage2(String username, String line) {
		this.username = username;
		messageLine = line.toLowerCase();
	}

	// Returns the value itself for 1 to 5, otherwise 0
	private static int boundedValue(int value) {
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
