/*
 * When performed, sends the entries held by the owner's owner in a stash update with code 1, shows
 * a notice from this class's string table, and then empties that same entries collection. The
 * static block registers the class under number 172 and builds the string table before any
 * instance can run, and perform depends on strings[0] being set by then.
 */
package game.dorrara;

import b.Static;

public final class ClearEntriesAction implements Action {
	private CheckEmptyCommand owner;

	static {
		Static.regClass(172);
		cinitclone();
	}
	
	public ClearEntriesAction(CheckEmptyCommand owner) {
		this.owner = owner;
	}

	public final void perform() {
		CheckEmptyCommand tc;
		// The send must come before the removeAllElements below, or the update would carry an
		// already emptied collection.
		PacketSender.getInstance().sendStashUpdate(1, (tc = this.owner).owner.entries);
		Game.setNotice(strings[0], false);

		CheckEmptyCommand tc2;
		(tc2 = this.owner).owner.entries.removeAllElements();
	}

    public static void clears() {}

    private static String[] strings;

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
		switch (i) {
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

	// XORs the packed text with a rotating key, then splits it into length-prefixed strings
	private static void decodeStrings(String input, int key, String[] out, int idx) {
		char[] chars = input.toCharArray();
		int i = 885 - 885;
		for (; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 45268;
					break;
				case 1:
					mask = 33128;
					break;
				case 2:
					mask = 65024;
					break;
				case 3:
					mask = 32471;
					break;
				case 4:
					mask = 6314;
					break;
				case 5:
					mask = 41554;
					break;
				default:
					mask = 56576;
					break;
			}
			// Each char is XORed with key ^ mask, and the mask repeats every 7 positions through i
			// % 7, so position 7 uses the same mask as position 0.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		i = 495 - 495;
		int j = idx;
		while (i < chars.length) {
			// Each record is one length char followed by that many chars; records fill out from
			// idx upward, and a length that runs past the end makes new String throw.
			char len = chars[i];
			out[j] = new String(chars, ++i, len).intern();
			i += len;
			j++;
		}
	}

	public static void cinitclone() {
		// One slot, which holds the notice that perform shows.
		strings = new String[1];
		decodeStrings("",
				13044,
				strings, 0);
		"".toCharArray()[2] ^= 23154;
		int _j = (0x2014 << 16) | 0x5e9f;
	}
	
}
