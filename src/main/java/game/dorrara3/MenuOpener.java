/*
 * When run, shows a confirmation dialog whose text comes from a static string table, with a
 * SetupCommand and a ScreenRefreshAction as its two actions. The static initializer registers the
 * class and fills the table through cinitclone before any instance can run. decodeStrings turns
 * one encoded string into several entries of the table.
 */
package game.dorrara3;

import d.Static;

public final class MenuOpener implements Action {

	private static String[] strings;

	static {
		// Registration and table setup happen once, when the class is first initialized.
		Static.regClass(123);
		cinitclone();
	}

	public MenuOpener(GameScreen screen) {
	}

	public void run() {
		// The computed index must fall inside the table that cinitclone allocated.
		Game3.showConfirm(
				strings[(243 - 221 ^ 0xad) - (429 - 379 ^ 0x89)],
				new SetupCommand(this), new ScreenRefreshAction(this));
	}

	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 527 - 526;
		case 2:
			return 900 - 898;
		case 3:
			return 675 - 347 ^ 0x14b;
		case 4:
			return 630 - 626;
		case 5:
			return 0x1af ^ 0x1aa;
		default:
			return 714 - 329 ^ 0x181;
		}
	}

	/**
	 * Each character is XORed with the key and a mask chosen by its position, then the result is
	 * split into length-prefixed strings written to target from offset onward; target needs room
	 * for every entry, and a length running past the end throws.
	 */
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] chars = encoded.toCharArray();

		for (int i = 0x3dd ^ 0x3dd; i < chars.length; ++i) {
			int mask;
			// The mask repeats with a fixed period, so characters at the same position in that
			// cycle share a mask.
			switch (i % (488 - 426 ^ 0x39)) {
			case 0:
				mask = 47500 - 238;
				break;
			case 1:
				mask = 37011 - 411;
				break;
			case 2:
				mask = 0x241 ^ 0x6ec8;
				break;
			case 3:
				mask = 0x30e ^ 0x6423;
				break;
			case 4:
				mask = 0x147 ^ 0x5247;
				break;
			case 5:
				mask = 23979 - 317 ^ 0x1e3;
				break;
			default:
				mask = 0x3a2 ^ 0xa344;
				break;
			}

			chars[i] ^= key ^ mask;
		}

		int pos = 705 - 462 ^ 0xf3;
		int index = offset;

		// each entry is a length character followed by that many characters
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}

	}

	public static void cinitclone() {
		// The table is sized before decoding, since decodeStrings writes into it without growing
		// it.
		strings = new String[(0x213 ^ 0x61) - (369 - 303 ^ 0xa8) ^ (0x1db ^ 0x52)];
		decodeStrings("",
				(30502 - 480 ^ 0xb7) - (0x122 ^ 0x37f), strings,
				(709 - 483 ^ 3) - (380 - 111 ^ 0x1d7) ^ (0x322 ^ 0x325));
		"".toCharArray()[524 - 244 ^ 0x11a] ^= 16879 - 133
				^ 0x1de;
		int mask = (13322 - 13 ^ 0x10b) << (0x3e6 ^ 0x3f6) | 0x2a5 ^ 0x667;
	}

	public static void clears() {
	}
}
