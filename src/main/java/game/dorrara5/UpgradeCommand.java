/*
 * Decides whether the entry under the board cursor can be upgraded and reports the outcome through
 * Game.showMessage with one of three decoded strings. The player's range is checked first and gold
 * second. Only when both checks pass is the cursor sent through the MessageSender singleton.
 */
package game.dorrara5;

import f.Static;

public final class UpgradeCommand implements Action {
	private Board board;
	public UpgradeCommand(Board board) {
		this.board = board;
	}

	public final void execute() {
		if (Game.display.player.range == 0) {
			Game.showMessage(stringTable[0]);
		} else if (Game.display.player.gold < LookupTables.byteAt(board.cursor, Actor2.saveData[board.cursor])) {
			Game.showMessage(stringTable[1]);
		} else {
			MessageSender.getInstance().sendByteFlushM(board.cursor);
			Game.showMessage(stringTable[2], true);
		}
	}
	private static int lookupValue(int id) {
		switch (id) {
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
	// Unmasks the packed data and splits it into length-prefixed strings stored from out[offset].
	private static void decodeStrings(String stringData, int key, String[] out, int offset) {
		char[] chars = (stringData).toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char mask;
			switch (i % 7) {
			case 0:
				mask = 0xeebc;
				break;
			case 1:
				mask = 0x8aba;
				break;
			case 2:
				mask = 0xb27d;
				break;
			case 3:
				mask = 0x96fd;
				break;
			case 4:
				mask = 0x8cc8;
				break;
			case 5:
				mask = 0x0d80;
				break;
			default:
				mask = 0xa396;
				break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		for (int i = 0, ii = offset; i < chars.length;) {
			char length = (char) (chars[i]);
			i++;
			out[ii] = new String(chars, i, length).intern();
			i += length;
			ii++;
		}
	}
	private static String stringTable[];
	static {
		Static.regClass(1);
		cinitclone();
	}
	/**
	 * Allocates the three slots, indexes 0 to 2, that execute reads; the static initializer runs
	 * it after Static.regClass(1).
	 */
	public static void cinitclone() {
		stringTable = new String[3];
		decodeStrings("", 1200, stringTable, 0);
		// Filler statements; their results are never used.
		int i = 0x46b33c1b;
	}
	public static void clears() {

	}
}
