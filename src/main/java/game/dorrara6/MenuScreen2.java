/*
 * Action that holds an item list menu and, when run, opens a prompt titled from its string table.
 * The prompt shows the menu's descriptions and gets two handlers, a ResetStateTask and a
 * Callback4, each built around this action. The string table has one slot, filled by the static
 * initializer after it registers the class.
 */
package game.dorrara6;

import g.Static;

public final class MenuScreen2 implements Action {
	public final ItemListMenu menuModel;
	private static String[] STRINGS;

	static {
		Static.regClass(39);
		cinitclone();
	}

	public MenuScreen2(ItemListMenu menu) {
		menuModel = menu;
	}

	public final void run2() {
		Game.showPrompt(STRINGS[0],
				menuModel.descriptions,
				new ResetStateTask(this),
				new Callback4(this));
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int pickValueC(int value) {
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

	// Unmasks the packed data, then splits it into length-prefixed strings.
	private static void decodeStrings(String encoded, int key, String[] target, int firstSlot) {
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 10421;
					break;
				case 1:
					mask = 61231;
					break;
				case 2:
					mask = 21268;
					break;
				case 3:
					mask = 54370;
					break;
				case 4:
					mask = 32661;
					break;
				case 5:
					mask = 64625;
					break;
				default:
					mask = 5592;
					break;
			}
			// The mask comes from the position modulo 7 and is combined with the key before being
			// XORed into the char.
			chars[pos] ^= key ^ mask;
		}
		int slot = firstSlot;
		for (int pos = 0; pos < chars.length; slot++) {
			// A length char comes before each string, so strings fill consecutive slots from
			// firstSlot until the data runs out.
			char length = chars[pos++];
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		STRINGS = new String[1];
		decodeStrings("", 38374, STRINGS, 0);
		"".toCharArray()[12] ^= 7195;
		int packed = 3459 << 16 | 14394;
	}

	public static void clears() {
	}
}
