/*
 * Offers to scroll further only when the board still has entries beyond those shown. It asks
 * through a confirmation whose accept action receives this handler. The board is held in a public
 * final field.
 */
package game.dorrara8;

import j.Static;

public final class NextPageCheck implements Action {

	static {
		Static.regClass(207);
		cinitclone();
	}

	public NextPageCheck(Board state) {
		super();
		this.state = state;
	}

	public final void run4() {
		// Nothing happens when shownCount already equals or exceeds the entry count, for example
		// 10 of 10 entries shown.
		if (this.state.shownCount < this.state.entries.size()) {
			GameCanvas.showConfirm(strings[0], new ScrollDownAction(this));
		}
	}

	private static String[] strings;
	public final Board state;

	private static int mapSmallConstant(int value) {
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

	// Unmasks the data with a rotating XOR key, then splits it into length-prefixed strings.
	private static void decodeStrings(String data, int key, String[] out,
			int offset) {
		char[] chars = data.toCharArray();

		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 50776;
				break;
			case 1:
				mask = 35633;
				break;
			case 2:
				mask = 46529;
				break;
			case 3:
				mask = 63007;
				break;
			case 4:
				mask = 56194;
				break;
			case 5:
				mask = 50226;
				break;
			default:
				mask = 46599;
				break;
			}
			chars[pos] ^= key ^ mask;
		}

		// This evaluates to 0 (257 ^ 257), so the first character is read as the first length.
		int pos = 578 - 321 ^ 257;
		int index = offset;
		// Each record is a length character followed by that many characters, stored from offset
		// onward.
		while (pos < chars.length) {
			char length = chars[pos++];
			out[index++] = (new String(chars, pos, length)).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		// One slot, holding the single prompt that run4 reads.
		strings = new String[1];
		decodeStrings("", 4303, strings, 0);
		"".toCharArray()[21] ^= 11222;
		int i = 0x77F17BCD;
	}

	public static void clears() {
	}
}
