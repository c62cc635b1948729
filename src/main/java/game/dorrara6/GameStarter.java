/*
 * Action tied to a grid menu screen: when run it shows a message while any slot is empty,
 * otherwise spawns a row and sets the screen's finished and exiting flags. Once exiting is set,
 * further runs do nothing while the slots stay filled. The message text lives in a one-slot string
 * table that the static initializer fills after registering the class.
 */
package game.dorrara6;

import g.Static;

public final class GameStarter implements Action {
	private GridMenuScreen screen;
	private static String[] STRINGS;

	static {
		Static.regClass(38);
		cinitclone();
	}

	public GameStarter(GridMenuScreen gridScreen) {
		screen = gridScreen;
	}

	public final void run2() {
		if (!GridMenuScreen.allSlotsFilled(screen)) {
			Game.showMessage(STRINGS[0]);
		} else if (GridMenuScreen.allSlotsFilled(screen) && !screen.exiting) {
			GridMenuScreen.spawnRow(screen);
			// Both expressions evaluate to true (155 ^ 10 is 145 and 582 ^ 564 is 114), so the
			// screen ends up finished and exiting.
			screen.finished = (873 - 718 ^ 0xa) != 0;
			screen.exiting = (1996 - 1414 ^ 0x234) != 0;
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other value.
	 */
	private static int pickValueA(int value) {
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
					mask = 59068;
					break;
				case 1:
					mask = 63691;
					break;
				case 2:
					mask = 41534;
					break;
				case 3:
					mask = 31807;
					break;
				case 4:
					mask = 48796;
					break;
				case 5:
					mask = 50387;
					break;
				default:
					mask = 11017;
					break;
			}
			// Each char is XORed with the key and with one of seven masks picked by its position
			// modulo 7.
			chars[pos] ^= key ^ mask;
		}
		int slot = firstSlot;
		for (int pos = 0; pos < chars.length; slot++) {
			// The first unmasked char of each entry holds its length; the next that many chars
			// become one interned string in the next slot.
			char length = chars[pos++];
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		STRINGS = new String[1];
		decodeStrings("", 35330, STRINGS, 0);
		"".toCharArray()[15] ^= 10037;
		int packed = 32277 << 16 | 22193;
	}

	public static void clears() {
	}
}
