/*
 * Opens a dialog on the stored game screen by passing 0, the constructor's label and a fixed entry
 * of the strings table to GameScreen.openDialog.
 */
package dorrara;

import unnamed.Static;

public final class StringArgTask implements Action {
	static {
		Static.regClass(79);
		cinitclone();
	}

	/**
	 * The screen and the label are fixed at construction and reused each time run5 runs.
	 */
	private GameScreen owner;
	private final String label;
	private static String[] strings;

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 523 - 500 ^ 0x16;
		case 2:
			return 332 - 330;
		case 3:
			return 0x1cb ^ 0x1c8;
		case 4:
			return 505 - 216 ^ 0x125;
		case 5:
			return 344 - 339;
		default:
			return 802 - 802;
		}
	}

	public StringArgTask(GameScreen screen, String text) {
		this.owner = screen;
		this.label = text;
	}

	public final void run5() {
		GameScreen.openDialog(this.owner, 493 - 190 ^ 0x12f, this.label, strings[945 - 366 ^ 0xed ^ (1189 - 252 ^ 0x107)]);
	}

	// XOR-decodes length-prefixed strings from source into target, starting at offset
	private static void fillStrings(String source, int key, String[] target, int offset) {
		char[] chars = source.toCharArray();

		// Every char is XORed with key and with one of seven masks, chosen by its position mod 7.
		for(int pos = 555 - 555; pos < chars.length; ++pos) {
			int mask;
			switch(pos % (324 - 317)) {
			case 0:
				mask = 8751 - 414;
				break;
			case 1:
				mask = 0x355 ^ 0x5410;
				break;
			case 2:
				mask = 53659 - 485 ^ 0x19b;
				break;
			case 3:
				mask = 0x3b2 ^ 0xfe37;
				break;
			case 4:
				mask = 0x2e3 ^ 0xe26d;
				break;
			case 5:
				mask = 22024 - 703;
				break;
			default:
				mask = 30966 - 470;
			}

			chars[pos] ^= key ^ mask;
		}

		int index = 457 - 457;

		// The decoded chars form records of one length char followed by that many chars, each
		// stored in the next slot from offset: {2,'a','b',1,'c'} yields "ab" then "c". A length
		// past the end throws IndexOutOfBoundsException.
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
		strings = new String[1127 - 652 - (0x1b5 ^ 0x6f)];
		fillStrings("", (61530 - 281 ^ 0xc8) - (0x2f6 ^ 0x22e), strings, (0x32a ^ 0x173) - (518 - 413 ^ 0x179) ^ (638 - 280 ^ 0x2f));
		"".toCharArray()[914 - 458 ^ 0x1c1] ^= 0x8e ^ 0x21f0;
		int packed = (12062 - 384 ^ 0x129) << (0x3c6 ^ 0x3d6) | 32142 - 120;
	}
}
