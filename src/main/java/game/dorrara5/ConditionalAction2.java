/*
 * Holds a board and a flag. On execute it checks the save-data entry at the board's cursor and
 * either adds range commands with the flag or shows a message. The one message string is filled by
 * the static initializer.
 */
package game.dorrara5;

import f.Static;

public final class ConditionalAction2 implements Action {
	private Board board;
	private final boolean enabled;
	private static String[] strings;

	static {
		// Runs once when the class is initialized, so strings is allocated before any constructor
		// or execute call can read it.
		Static.regClass(267);
		cinitclone();
	}

	public ConditionalAction2(final Board board, final boolean enabled) {
		this.board = board;
		this.enabled = enabled;
	}

	public final void execute() {
		// Only a strictly positive entry adds commands; zero or a negative value shows the
		// message. The cursor must be a valid index into Actor2.saveData.
		if (Actor2.saveData[board.cursor] > 0) board.addRangeCommands(board.cursor, enabled); else Game.showMessage(strings[0]);
	}

	/**
	 * Maps 1 through 5 to themselves and every other index, including 0 and negatives, to 0.
	 */
	private static int constantByIndex(int idx) {
		switch (idx) {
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

	// Unmasks the packed data and stores its length-prefixed strings from offset on.
	private static void unpackStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0x6E32;
					break;
				case 1:
					mask = 13507;
					break;
				case 2:
					mask = 11547;
					break;
				case 3:
					mask = 65201;
					break;
				case 4:
					mask = 0xC51C;
					break;
				case 5:
					mask = 0xBF1A;
					break;
				default:
					mask = 0x532A;
					break;
			}
			// The combined value is the key XOR one of seven masks picked by position modulo 7, so
			// position 8 uses the same mask as position 1.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		unpackStrings("", 23397, strings, 0);
		int packed = 0x77B7 << 16 | 0x4D06;
	}

	public static void clears() {}
}
