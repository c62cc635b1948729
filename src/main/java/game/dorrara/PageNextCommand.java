package game.dorrara;

import b.Static;

/**
 * Asks for confirmation and then runs a SelectedEntryAction, but only while the screen's posY is
 * below its entry count. It registers under id 207 and decodes its one message in its static
 * block, using its own masks.
 */
public final class PageNextCommand implements Action {
	public PageNextCommand(Screen s) {
		screen = s;
	}

	public final void perform() {
		// With 3 entries, posY 0 through 2 prompts and posY 3 does nothing.
		if (screen.posY < screen.entries.size()) {
			Game.showConfirm(STRINGS[0], new SelectedEntryAction(this));
		}
	}

	/**
	 * Public, so the confirm action, which receives this command, can reach the screen.
	 */
	public final Screen screen;

	private static String[] STRINGS;

	static {
		Static.regClass(207);
		cinitclone();
	}

	/**
	 * Gives back 1 to 5 as they are; every other input becomes 0.
	 */
	private static int indexOrZero(int i) {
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

	// XORs every char with the key and a mask cycling over seven values, then
	// splits the result into length-prefixed strings stored from index i on.
	private static void decodeStrings(String string, int key, String[] into, int i) {
		char[] c = string.toCharArray();
		int k = 0;
		while (k < c.length) {
			int mask;
			switch (k % 7) {
			case 0:
				mask = 0xc658;
				break;
			case 1:
				mask = 0x8b31;
				break;
			case 2:
				mask = 0xb5c1;
				break;
			case 3:
				mask = 0xf61f;
				break;
			case 4:
				mask = 0xdb82;
				break;
			case 5:
				mask = 0xc432;
				break;
			default:
				mask = 0xb607;
				break;
			}
			// The key is combined with a mask picked by position modulo 7.
			c[k] ^= key ^ mask;
			k++;
		}
		int idx = 0;
		int n = i;
		while (idx < c.length) {
			// Each length prefix sets how many chars the next interned string takes.
			int len = c[idx++];
			into[n] = new String(c, idx, len).intern();
			idx += len;
			n++;
		}

	}

	public static void cinitclone() {
		STRINGS = new String[1];
		decodeStrings("", 4303, STRINGS, 0);
		"".toCharArray()[21] ^= 0x2bd6;
		int marker = 0x77f17bcd;
	}

	public static void clears() {

	}

}
