/*
 * Action that opens the game menu with two items: the UiElement given at construction, then a
 * second item labelled with the first decoded string, whose action is a MenuRefreshCommand built
 * on this command. The LoginScreen constructor argument is not stored. The one-entry string table
 * is filled by the static initializer before any execute can run.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class OpenMenuCommand implements Action {
	private final UiElement menuItem;
	private static String[] stringTable;

	static {
		Static.regClass(156);
		cinitclone();
	}

	public OpenMenuCommand(LoginScreen screen, UiElement menuItem) {
		this.menuItem = menuItem;
	}

	public final void execute() {
		Vector items;
		(items = new Vector()).addElement(this.menuItem);
		items.addElement(new UiElement(stringTable[0], new MenuRefreshCommand(this)));
		// Opens at index 0 with the two items in the order they were added above.
		Game.menu.open(items, 0);
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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

	// Unmasks the packed table: each entry is a length char followed by that
	// many chars, all XOR-ed with the key and a position-dependent mask.
	private static void decodeStrings(String encoded, int key, String[] table, int start) {
		char[] chars = encoded.toCharArray();
		for(int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch(pos % 7) {
				case 0:
					mask = 64466;
					break;
				case 1:
					mask = 61067;
					break;
				case 2:
					mask = 47554;
					break;
				case 3:
					mask = 46226;
					break;
				case 4:
					mask = 49408;
					break;
				case 5:
					mask = 38982;
					break;
				default:
					mask = 10189;
					break;
			}
			// Each char is XORed with the key and a mask chosen by pos % 7, so position 8 uses the
			// same mask as position 1.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		while(pos < chars.length) {
			// The length char counts the chars that follow it; the loop then jumps past them to
			// the next entry's length.
			char length = chars[pos];
			pos++;
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		stringTable = new String[1];
		decodeStrings("", 23878, stringTable, 0);
		"".toCharArray()[2] ^= 7279;
		int i = 12860 << 16 | 22164;
	}

	public static void clears() {
	}

}
