/*
 * Action that shows a confirm dialog before a ClearListTask runs on the GameState it holds. With
 * fewer than three entries it only shows a message and stops. Otherwise it builds the prompt from
 * decoded strings 1 and 2 around the formatted amount and hands a new ClearListTask to the dialog.
 * All three strings come from the static initializer.
 */
package game.dorrara;

import b.Static;

public final class WarnCommand implements Action {
	public final GameState screen;
	private static String[] stringTable;

	static {
		Static.regClass(154);
		cinitclone();
	}

	public WarnCommand(GameState screen) {
		this.screen = screen;
	}

	public final void execute() {
		// The return keeps the confirm dialog from opening for lists of zero, one or two entries.
		if(this.screen.entries.size() < 3) {
			Game.showMessage(stringTable[0]);
			return;
		}
		// amount is widened to long for formatNumber, and its formatted form sits between strings
		// 1 and 2 in the prompt.
		Game.showConfirm(new StringBuffer(stringTable[1]).append(Game.formatNumber((long)this.screen.amount)).append(stringTable[2]).toString(), new ClearListTask(this));
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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

	// Unmasks the packed table: each entry is a length char followed by that
	// many chars, all XOR-ed with the key and a position-dependent mask.
	private static void decodeStrings(String encoded, int key, String[] table, int start) {
		char[] chars = encoded.toCharArray();
		for(int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch(pos % 7) {
				case 0:
					mask = 63931;
					break;
				case 1:
					mask = 35548;
					break;
				case 2:
					mask = 17727;
					break;
				case 3:
					mask = 40763;
					break;
				case 4:
					mask = 25923;
					break;
				case 5:
					mask = 21965;
					break;
				default:
					mask = 26532;
					break;
			}
			// Each char is XORed with the key and a mask chosen by pos % 7, so position 7 reuses
			// the mask of position 0.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		while(pos < chars.length) {
			char length = chars[pos];
			pos++;
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// Three slots: the short-list message and the two prompt parts that execute reads.
		stringTable = new String[3];
		decodeStrings("", 9281, stringTable, 0);
		"".toCharArray()[5] ^= 656;
		int i = 24038 << 16 | 31362;
	}

	public static void clears() {
	}
}
