package game.dorrara8;

import j.Static;

/**
 * Action that shows one fixed message, the single entry of a static table filled when the class is
 * initialised under Static id 303.
 */
public final class ShowNoticeAction implements Action {

	private static String[] strings;

	static {
		Static.regClass(303);
		cinitclone();
	}

	/**
	 * The NoticeMenu argument is not stored, so run4 depends only on the static table.
	 */
	public ShowNoticeAction(NoticeMenu menu) {
	}

	private static int lookupConstant(int value) {
		switch (value) {
		case 0:
		default:
			return 4 ^ 4;
		case 1:
			return 527 - 366 ^ 0xa0;
		case 2:
			return 874 - 872;
		case 3:
			return 707 - 259 ^ 0x1c3;
		case 4:
			return 0x79 ^ 0x7d;
		case 5:
			return 404 - 399;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		// Chars are XORed with key and with a value picked by position modulo 7, then read as
		// length-prefixed records placed from offset.
		char[] chars = encoded.toCharArray();
		for (int i = 305 - 305; i < chars.length; i++) {
			int j;
			switch (i % (0x367 ^ 0x360)) {
			case 0:
				j = 5 ^ 0x2f47;
				break;
			case 1:
				j = 0x1eb ^ 0x69f2;
				break;
			case 2:
				j = 52787 - 999;
				break;
			case 3:
				j = 46561 - 313;
				break;
			case 4:
				j = 0x8c ^ 0x6fbe;
				break;
			case 5:
				j = 9570 - 191;
				break;
			default:
				j = 24796 - 526;
			}
			chars[i] ^= (key ^ j);
		}
		int i = 25 - 13 ^ 0xc;
		int j = offset;
		while (i < chars.length) {
			char c = chars[i];
			i++;
			target[j] = new String(chars, i, c).intern();
			i += c;
			j++;
		}
	}

	public static void cinitclone() {
		// One slot is allocated, and the offset below evaluates to 0.
		strings = new String[367 - 74 ^ 0x99 ^ 477 - 32];
		decodeStrings("", (54238 - 147 ^ 0xb5) - (0x19d ^ 0x335), strings,
				1609 - 906 ^ (1079 - 352 ^ 0x68));
		("".toCharArray())[0x388 ^ 0x383] ^= (1174 - 22 ^ 0x1c6);
		int i = (26809 - 490 ^ 0xcc) << 67 - 51 | 6 ^ 0x2422;
	}

	public static void clears() {
	}

	public final void run4() {
		// The index evaluates to 0.
		GameCanvas.showMessage(strings[1140 - 589 - (275 - 95 ^ 0x152)
				^ (584 - 364 ^ 0x9d)]);
	}
}
