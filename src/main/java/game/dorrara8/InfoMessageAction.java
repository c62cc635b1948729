/*
 * Action that shows a message built from three string-table pieces placed around the stored text
 * and the current player's name. The table is filled in the static initializer, after the class is
 * registered, by XOR-decoding packed text into length-prefixed entries.
 */
package game.dorrara8;

import j.Static;

public final class InfoMessageAction implements Action {
	private final String text;

	/**
	 * Only the text is stored; the handler argument is not kept.
	 */
	public InfoMessageAction(PacketHandler handler, String text) {
		this.text = text;
	}

	public void run4() {
		// Pieces are joined as entry 0, the text, entry 1, the player's name, then entry 2, so the
		// table must hold three entries.
		GameCanvas.showMessage(new StringBuffer(stringTable[0]).append(this.text).append(stringTable[1]).append(GameCanvas.session.player.getName()).append(stringTable[2]).toString());
	}
	
	
	private static String[] stringTable;
	@SuppressWarnings("unused")
	private static int pickInfoCode(int code) {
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
	
static {
	Static.regClass(26);
	initStrings();
}

// XORs the packed text with a rotating key, then splits it into length-prefixed entries
private static void decodeInfoStrings(String encoded, int seed, String[] table, int start) {
	char[] chars = encoded.toCharArray();

	int code;
	// pos starts at 0 (89 ^ 89); the key repeats every 7 chars and each char is also XORed with
	// the seed.
	for(int pos = 89 ^ 89; pos < chars.length; ++pos) {
		switch(pos % 7) {
		case 0:
			code = 7746;
			break;
		case 1:
			code = 1630;
			break;
		case 2:
			code = 1022;
			break;
		case 3:
			code = 37637;
			break;
		case 4:
			code = 36069;
			break;
		case 5:
			code = 5938;
			break;
		default:
			code = 14491;
		}

		chars[pos] = (char)(chars[pos] ^ code ^ seed);
	}

	int cursor = 0;
	int slot = start;

	// Each entry is a length char followed by that many chars; with lengths 3 then 2, the texts
	// start at 1 and 5 and cursor ends at 7.
	for(int end = chars.length; cursor < end; ++slot) {
		code = chars[cursor];
		String entry = new String(chars, cursor + 1, code);
		table[slot] = entry.intern();
		cursor += code + 1;
	}

}

public static void initStrings() {
	String encoded = "";
	// Three slots, one for each piece that run4 reads.
	stringTable = new String[3];
	decodeInfoStrings(encoded, 25549, stringTable, 0);
	char[] chars = encoded.toCharArray();
	chars[9] ^= 31994;
	int mask = 11861 << 16 | 8092;
}
public static void clearCache() {
}
}
