/*
 * Asks the player to confirm a message from its strings table, passing a new StopAction built on
 * this action to showConfirm. The board given to the constructor is not kept.
 */
package dorrara;

import unnamed.Static;

public final class ShowMenuAction implements Action {
	static {
		Static.regClass(82);
		cinitclone();
	}

	/**
	 * Allocated by cinitclone from the static block before any instance can run run5, which
	 * indexes it.
	 */
	private static String[] strings;

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 338 - 231 ^ 0x6a;
		case 2:
			return 475 - 328 ^ 0x91;
		case 3:
			return 554 - 96 ^ 0x1c9;
		case 4:
			return 0x35f ^ 0x35b;
		case 5:
			return 649 - 644;
		default:
			return 740 - 740;
		}
	}

	public ShowMenuAction(Board2 board) {
	}

	public final void run5() {
		Game.showConfirm(strings[(439 - 113 ^ 0x1ca) - (0x2ad ^ 0x221)], new StopAction(this));
	}

	// XOR-decodes length-prefixed strings from source into target, starting at offset
	private static void fillStrings(String source, int key, String[] target, int offset) {
		char[] chars = source.toCharArray();

		// Every char is XORed with key and with one of seven masks, chosen by its position mod 7.
		for(int pos = 0x3ba ^ 0x3ba; pos < chars.length; ++pos) {
			int mask;
			switch(pos % (552 - 545)) {
			case 0:
				mask = 12080 - 867;
				break;
			case 1:
				mask = 63798 - 309 ^ 0xe7;
				break;
			case 2:
				mask = 0x132 ^ 0x2fbd;
				break;
			case 3:
				mask = 0x96 ^ 0x88ef;
				break;
			case 4:
				mask = 12040 - 191 ^ 0x84;
				break;
			case 5:
				mask = 0x24d ^ 0xd380;
				break;
			default:
				mask = 0xd7 ^ 0xcc35;
			}

			chars[pos] ^= key ^ mask;
		}

		int index = 979 - 979;

		// The decoded chars form records of one length char followed by that many chars, each
		// stored in the next slot from offset. A length running past the end throws
		// IndexOutOfBoundsException.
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
		strings = new String[(1284 - 410 ^ 0x195) - (526 - 61 ^ 0xc9) ^ (815 - 399 ^ 0x46)];
		fillStrings("", (13798 - 94 ^ 0x12f) - (0x38 ^ 0x130), strings, (0x3e2 ^ 0xcb) - (0xf9 ^ 0x3d0));
		"".toCharArray()[0x1bd ^ 0x1bd] ^= 13695 - 650;
		int packed = 10874 - 71 << (686 - 474 ^ 0xc4) | 0x79 ^ 0x27e1;
	}
}
