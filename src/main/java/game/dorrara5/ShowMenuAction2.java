/*
 * Refreshes a Board2 and sends the player's cursorRow2 as an int over the display's network. It
 * then installs a new left menu item whose action is a ResetGameAction built around this action.
 * The item's label comes from strings, which the static initializer fills when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class ShowMenuAction2 implements Action {
	private Board2 state;
	private static String[] strings;

	static {
		// Class initialization fills strings before execute can read strings[0] for the label.
		Static.regClass(265);
		cinitclone();
	}

	public ShowMenuAction2(final Board2 state) {
		this.state = state;
	}

	@Override
	public final void execute() {
		state.refresh();
		Game.display.network.sendInt(( int ) Game.display.player.cursorRow2);
		// A fresh MenuItem replaces the previous left item on every execute.
		state.leftItem = new MenuItem(strings[0], new ResetGameAction(this));
	}

	private static int constantByIndex(final int idx) {
		switch (idx) {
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

	// Unmasks the packed data and stores its length-prefixed strings from offset on.
	private static void unpackStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 33679;
					break;
				case 1:
					mask = 48651;
					break;
				case 2:
					mask = 0x4911;
					break;
				case 3:
					mask = 7485;
					break;
				case 4:
					mask = 15776;
					break;
				case 5:
					mask = 0x8F43;
					break;
				default:
					mask = 0xD2ED;
					break;
			}
			// The masks repeat every seven positions and the key is applied at all of them, so
			// position 14 gets the same combined value as position 0.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Each record is one length char followed by that many chars, and records fill consecutive
		// slots from offset. A length running past the end makes the String constructor throw.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		unpackStrings("", 46180, strings, 0);
		int packed = 0x2AC6 << 16 | 28583;
	}

	public static void clears() {}
}
