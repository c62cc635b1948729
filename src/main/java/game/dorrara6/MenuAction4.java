/*
 * A menu action that, when run, shows a notice from its decoded string table. It then sends the
 * selected menu entry's colorB together with 3 through the packet sender. The owning ChoiceTask's
 * menu is read only at run time.
 */
package game.dorrara6;

import g.Static;

public final class MenuAction4 implements Action {
	private ChoiceTask owner;
	private static String[] strings;

	static {
		Static.regClass(281);
		cinitclone();
	}

    public MenuAction4(ChoiceTask owner) {
		this.owner = owner;
	}

    public final void run2() {
		Game.showNotice(strings[0], true);
		// The entry is looked up when run2 runs, so it follows the current selectedIndex. An index
		// outside entries throws ArrayIndexOutOfBoundsException.
		PacketSender.getInstance().sendIntAndByte(owner.menu.entries[owner.menu.selectedIndex].colorB, 3);
	}

	/**
	 * Codes 1 to 5 map to themselves and any other code gives 0.
	 */
	private static int indexToValue9(int code) {
		switch (code) {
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

	// Unmasks the data, then splits it into length-prefixed entries stored from index start.
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();

		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 33365;
					break;
				case 1:
					mask = 64162;
					break;
				case 2:
					mask = 46666;
					break;
				case 3:
					mask = 60656;
					break;
				case 4:
					mask = 28112;
					break;
				case 5:
					mask = 13548;
					break;
				default:
					mask = 53408;
					break;
			}

			// Each char is XORed with key and a mask picked by pos % 7.
			chars[pos] ^= key ^ mask;
		}

		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}

	}

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 62373, strings, 0);
        "".toCharArray()[15] ^= 14252;
        int seed = 7597 << 16 | 2882;
    }

    public static void clears() {
    }
}
