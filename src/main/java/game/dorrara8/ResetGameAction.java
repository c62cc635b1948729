/*
 * Action that hands the shared ListMenu to a target screen, switches it to mode 3 and titles it
 * from a one-entry string table. The table is built in the static initializer, after the class is
 * registered, by XOR-decoding packed text with a seven-key cycle and a seed, then splitting it
 * into length-prefixed entries.
 */
package game.dorrara8;

import j.Static;

public final class ResetGameAction implements Action {
	private GameScreen2 target;

	public ResetGameAction(GameScreen2 target) {
		this.target = target;
	}

	public void run4() {
		// The owner is set first, then mode 3 with the flag false, then the title; each step calls
		// getInstance again.
		ListMenu.getInstance().setOwner(this.target);
		ListMenu.getInstance().setMode((byte)3, false);
		ListMenu.getInstance().title = menuStrings[0];
	}


	private static int pickResetCode(int code) {
		switch(code) {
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
	
	
	private static String[] menuStrings;
	static {
		Static.regClass(27);
		initStrings();
	}
	// XORs the packed text with a rotating key, then splits it into length-prefixed entries
	private static void decodeMenuStrings(String encoded, int seed, String[] table, int start) {
		char[] chars = encoded.toCharArray();

		int code;
		for(int pos = 0; pos < chars.length; ++pos) {
			switch(pos % 7) {
			case 0:
				code = 47930;
				break;
			case 1:
				code = 16802;
				break;
			case 2:
				code = 59997;
				break;
			case 3:
				code = 50008;
				break;
			case 4:
				code = 25931;
				break;
			case 5:
				code = 59805;
				break;
			default:
				code = 37415;
			}

			// Each char is XORed with the key for pos % 7 and with the seed, so chars 0 and 7
			// share a key.
			chars[pos] = (char)(chars[pos] ^ code ^ seed);
		}

		int cursor = 0;
		int slot = start;

		// Each entry is a length char followed by its text, and slot advances by one per entry
		// from start.
		for(int end = chars.length; cursor < end; ++slot) {
			code = chars[cursor];
			String entry = new String(chars, cursor + 1, code);
			table[slot] = entry.intern();
			cursor += code + 1;
		}

	}

	public static void initStrings() {
		String encoded = "";
		// A single slot, which run4 uses as the menu title.
		menuStrings = new String[1];
		decodeMenuStrings(encoded, 57640, menuStrings, 0);
		char[] chars = encoded.toCharArray();
		chars[18] ^= 28269;
		int mask = 6901 << 16 | 19707;
	}
	public static void clearCache() {
	}
}
