/*
 * Clears the details flag of a Menu3 and then shows a two-entry menu through Game.menuHost. The
 * first entry leads to SelectItemAction and the second to ItemListTask, and each is given this
 * action so it can reach the same menu. Both labels come from a static array that is decoded when
 * the class loads.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MainMenuAction2 implements Action {
	public final Menu3 menu;

	public MainMenuAction2(Menu3 menu) {
		this.menu = menu;
	}

	@Override
	public final void run() {
		menu.showDetails = false;
		Vector menuItems;
		(menuItems = new Vector()).addElement(new MenuItem(menuStrings[0], new SelectItemAction(this)));
		menuItems.addElement(new MenuItem(menuStrings[1], new ItemListTask(this)));
		Game.menuHost.show(menuItems, 0);
	}

	private static String[] menuStrings;

	static {
		Static.regClass(302);
		initStrings();
	}

	private static int mainMenuConstant(int i) {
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

	// XOR-unmasks the data with a seven-entry key table, then splits it into length-prefixed strings.
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		char[] data = encoded.toCharArray();
		for (int index = 0; index < data.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 1745;
					break;
				case 1:
					mask = 36729;
					break;
				case 2:
					mask = 58079;
					break;
				case 3:
					mask = 7955;
					break;
				case 4:
					mask = 14821;
					break;
				case 5:
					mask = 3170;
					break;
				default:
					mask = 59415;
					break;
			}
			// The seven masks repeat cyclically, and each is XORed together with the key passed
			// in.
			data[index] ^= key ^ mask;
		}

		int pos = 0;
		int slot = start;
		while (pos < data.length) {
			// The first decoded char gives the string length. Decoding moves past it and the
			// string, then fills the next slot.
			char length = data[pos];
			pos++;
			target[slot] = new String(data, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void initStrings() {
		menuStrings = new String[2];
		decodeStrings("", 29937, menuStrings, 0);
		"".toCharArray()[10] ^= 0x66ab;
		int value = 5000 << 16 | 0x3c93;
	}

	public static void clearStatics() {
	}
}
