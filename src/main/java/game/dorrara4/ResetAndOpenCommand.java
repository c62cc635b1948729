/*
 * Resets the game and posts a new NameEntry message to the held GameWorld. activate sets the
 * static GameWorld.index to 1 before calling Game.resetGame. It then adds an entry built from an
 * empty string and the first item of the string table, which the static initializer fills through
 * cinitclone.
 */
package game.dorrara4;

import e.Static;

public final class ResetAndOpenCommand implements Action {
	private GameWorld display;
	private static String[] lookupStrings;

	static {
		Static.regClass(310);
		cinitclone();
	}

	public ResetAndOpenCommand(GameWorld display) {
		this.display = display;
	}

	public final void activate() {
		GameWorld.index = 1;
		Game.resetGame();
		// Added only after resetGame returns, so the message goes into the world as it stands
		// after the reset.
		this.display.addMessage(new NameEntry("", lookupStrings[0]));
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other input.
	 */
	private static int codeForCase(int caseNumber) {
		switch (caseNumber) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// XOR-decodes the data, then splits it into length-prefixed strings.
	private static void decodeStringTable(String data, int index, String[] destination, int destOffset) {
		char[] raw = data.toCharArray();
		for (int index2 = 0; index2 < raw.length; index2++) {
			int temp;
			switch (index2 % 7) {
				case 0:
					temp = 50557;
					break;
				case 1:
					temp = 14893;
					break;
				case 2:
					temp = 44840;
					break;
				case 3:
					temp = 11031;
					break;
				case 4:
					temp = 3861;
					break;
				case 5:
					temp = 21263;
					break;
				default:
					temp = 3280;
					break;
			}
			// Each position uses index ^ temp as its key, with temp cycling through seven
			// constants.
			raw[index2] = (char) (raw[index2] ^ (index ^ temp));
		}
		int offset = 0;
		int idx = destOffset;
		while (offset < raw.length) {
			int length = raw[offset++];
			destination[idx++] = new String(raw, offset, length).intern();
			offset += length;
		}
	}

	public static void cinitclone() {
		lookupStrings = new String[1];
		decodeStringTable("", 24863, lookupStrings, 0);
		"".toCharArray()[11] ^= 8901;
		int packed = 10349 << 16 | 32698;
	}

	public static void clears() {
	}
}
