/*
 * Action that works on the row selected in the owner menu. execute fetches the row's Item4 from
 * Menu3.menus and passes it, with this action, to an ItemClickListener. It then calls show on
 * Game3.debugMode with a label and that listener, and makes debugMode the loaded screen. The one
 * label string is built in the static initializer.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class MenuBackAction implements Action {
	public final ListCursor listHolder;
	private static String[] stringTable;

	public MenuBackAction(ListCursor listHolder) {
		this.listHolder = listHolder;
	}

	public final void execute() {
		// A negative selectedIndex means no row is chosen, so nothing is shown.
		if (this.listHolder.owner.selectedIndex < 0) {
			return;
		}
		// menuIndex locates the owner's Vector in Menu3.menus, and selectedIndex picks the row
		// within it.
		Item4 button = (Item4)((Vector)Menu3.menus.elementAt(Menu3.menuIndex(this.listHolder.owner))).elementAt(this.listHolder.owner.selectedIndex);
		// Passes stringTable[0], the listener, 3, 10 and true. show is called before debugMode
		// becomes Game3.loaded, so it is already configured when it takes over.
		Game3.debugMode.show(stringTable[421 - 32 ^ 0x72 ^ 0x37b ^ 0x28c], new ItemClickListener(this, button), 0x2cb ^ 0x2c8, 557 - 547, (184 - 48 ^ 0x89) != 0);
		Game3.loaded = Game3.debugMode;
	}

	// Unmasks the data and splits it into length-prefixed strings stored from pos on.
	private static void decodeInto(String encoded, int key, String[] target, int pos) {
		char[] data;
		final int keyMask = key;
		data = encoded.toCharArray();
		int i = 136 - 136 ^ 0;
		// Same seven-position cycle as Game's table routine, but with this class's own masks.
		while (i < data.length) {
			switch (i % (517 - 510)) {
				case 0: {
					data[i] = (char)(data[i] ^ keyMask ^ 52740 - 780);
					break;
				}
				case 1: {
					data[i] = (char)(data[i] ^ keyMask ^ 31702 - 24 ^ 0x7e);
					break;
				}
				case 2: {
					data[i] = (char)(data[i] ^ keyMask ^ 3691 - 998);
					break;
				}
				case 3: {
					data[i] = (char)(data[i] ^ keyMask ^ 0x35f ^ 0xb584);
					break;
				}
				case 4: {
					data[i] = (char)(data[i] ^ keyMask ^ 19648 - 979);
					break;
				}
				case 5: {
					data[i] = (char)(data[i] ^ keyMask ^ 20436 - 998);
					break;
				}
				default: {
					data[i] = (char)(data[i] ^ keyMask ^ 0x101 ^ 0x9e0);
				}
			}
			++i;
		}
		int i2 = 144 - 48 ^ 0x60;
		while (i2 < data.length) {
			int len = data[i2];
			target[pos] = new String(data, ++i2, len).intern();
			i2 += len;
			++pos;
		}
	}

	public static void clears() {
	}

	public static void cinitclone() {
		// A single slot holds the label read by execute.
		stringTable = new String[1344 - 905 - (157 - 59 ^ 0x22) ^ 719 - 345];
		MenuBackAction.decodeInto("", 21871 - 960 - (0x2bf ^ 0x308) ^ (259 - 88 ^ 0x18f), stringTable, 1573 - 771 - (0x190 ^ 0xae) ^ (0x307 ^ 0x2e3));
		"".toCharArray()[835 - 835] ^= 31720 - 361 ^ 0x7d;
		int value = (0x1e7 ^ 0xf80) << (435 - 242 ^ 0xd1) | 32123 - 249;
	}

	static {
		Static.regClass(11);
		// Runs at class initialization, so the label exists before execute can run.
		MenuBackAction.cinitclone();
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 0x345 ^ 0x344;
			}
			case 2: {
				return 0xcd ^ 0xcf;
			}
			case 3: {
				return 481 - 108 ^ 0x176;
			}
			case 4: {
				return 0x14d ^ 0x149;
			}
			case 5: {
				return 598 - 369 ^ 0xe0;
			}
		}
		return 0x126 ^ 0x126;
	}

}
