/*
 * Shows a board dialog for text the player entered in the board's palette, labelled through
 * Item.makeLabel with an entry of the strings table. Does nothing while that text is empty.
 */
package dorrara;

import unnamed.Static;

public final class NameSubmitAction implements Action {
	static {
		Static.regClass(81);
		cinitclone();
	}

	private Board owner;
	private static String[] strings;

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 65 - 64;
		case 2:
			return 847 - 845;
		case 3:
			return 545 - 542;
		case 4:
			return 0x64 ^ 0x60;
		case 5:
			return 0x14b ^ 0x14e;
		default:
			return 844 - 844;
		}
	}

	public NameSubmitAction(Board owner) {
		this.owner = owner;
	}

	public final void run5() {
		// equals is called on the text itself, so a null text throws NullPointerException rather
		// than being skipped.
		if(!Board.palette.text.equals("")) {
			Board.showDialog(this.owner, Item.makeLabel(Board.palette.text, strings[0x54 ^ 0x3e6 ^ 1777 - 831]), 0x286 ^ 0x2d6, 1029 - 909);
		}

	}

	// XOR-decodes length-prefixed strings from source into target, starting at offset
	private static void fillStrings(String source, int key, String[] target, int offset) {
		char[] chars = source.toCharArray();

		// Each char is XORed with key and with one of seven masks, chosen by its position mod 7.
		for(int pos = 417 - 142 ^ 0x113; pos < chars.length; ++pos) {
			int mask;
			switch(pos % (599 - 147 ^ 0x1c3)) {
			case 0:
				mask = 0x381 ^ 0xa25f;
				break;
			case 1:
				mask = 46520 - 333 ^ 0x5c;
				break;
			case 2:
				mask = 0x190 ^ 0xd593;
				break;
			case 3:
				mask = 0x1d6 ^ 0x3aea;
				break;
			case 4:
				mask = 0xdf ^ 0x64e6;
				break;
			case 5:
				mask = 0x213 ^ 0x4c4b;
				break;
			default:
				mask = 0x280 ^ 0xbd38;
			}

			chars[pos] ^= key ^ mask;
		}

		int index = 902 - 902;

		// Records are one length char followed by that many chars. A length running past the end
		// throws IndexOutOfBoundsException, and running out of slots in target throws
		// ArrayIndexOutOfBoundsException.
		for(int slot = offset; index < chars.length; ++slot) {
			char length = chars[index];
			String value = new String(chars, index + 1, length);
			target[slot] = value.intern();
			index += length + 1;
		}

	}

	public static void clears() {
	}

	public static void cinitclone() {
		strings = new String[0x115 ^ 0x29 ^ (510 - 486 ^ 0x125)];
		fillStrings("", (0x109 ^ 0x9bfc) - (1507 - 943), strings, 753 - 67 ^ 0xd6 ^ (0x30e ^ 0x176));
		"".toCharArray()[486 - 366 ^ 0x79] ^= 0xf4 ^ 0x69dd;
		int packed = (26750 - 478 ^ 0xaa) << (861 - 474 ^ 0x193) | 2263 - 985;
	}
}
