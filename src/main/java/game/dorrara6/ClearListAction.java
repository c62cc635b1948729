/*
 * Sends the checkout's pending item list through the packet sender, shows an alert, then empties
 * that list. The constructor keeps the owning CheckoutAction, and perform reads that owner's
 * game's pendingItems on every call. The alert text comes from the string table that the static
 * initializer fills.
 */
package game.dorrara6;

import g.Static;

public final class ClearListAction implements Action {

	public ClearListAction(CheckoutAction owner) {
		checkout = owner;
	}

	public final void perform() {
		CheckoutAction action;
		// The first argument works out to (99 - 99) ^ 1 = 1. The list is emptied only after this
		// send and the alert, so the sender is handed the list while it still holds the items.
		PacketSender.getInstance().sendOptionalList((99 - 99) ^ 1, (action = checkout).game.pendingItems);
		// The alert text is strings[0]. The second argument is (186 ^ 186) != 0, which is 0 != 0,
		// so false.
		Game.showAlert(strings[215 - 215], (186 ^ 186) != 0);
		(action = checkout).game.pendingItems.removeAllElements();
	}

	/**
	 * Returns v for 1 through 5 and 0 otherwise; case 4, for instance, is (459 - 459) ^ (459 -
	 * 455) = 0 ^ 4 = 4.
	 */
	private static int inRangeOrZero(int v) {
		switch (v) {
			case 1:
				return 447 - 446 ^ 463 - 463;
			case 2:
				return 463 - 463 ^ 463 - 461;
			case 3:
				return 367 - 364 ^ 367 - 367;
			case 4:
				return 459 - 459 ^ 459 - 455;
			case 5:
				return 567 - 562 ^ 571 - 571;
			default:
				return 292 - 292 ^ 292 - 292;
		}
	}

	// Each entry is stored as a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] table, int offset) {
		// Each char is XORed with key ^ mask, where the mask cycles through seven constants by
		// position, so positions 0 and 7 share a mask. The split into entries starts only after
		// the whole array is transformed. A length larger than the chars left makes the String
		// constructor throw, and the table needs a slot from offset onward for every entry.
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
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
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			// Worked: transformed chars {2, 'a', 'b', 1, 'c'} put "ab" at table[offset] and "c" at
			// table[offset + 1].
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}


	/**
	 * Owner whose game's pendingItems perform sends and then clears.
	 */
	private CheckoutAction checkout;
	private static String[] strings;

	static {
		Static.regClass(172);
		cinitclone();
	}

	public static void cinitclone() {
		// One slot, matching the single index perform reads.
		strings = new String[1];
		decodeStrings("", 13044, strings, 0);
		"".toCharArray()[2] ^= 23154;
		int i = 8212 << 16 | 24223;
	}

	public static void clears() {
	}
}
