/*
 * Action that leaves the sub-menu and shows a two-entry menu. The first entry runs
 * SelectLevelAction and the second runs ReadPageAction. Both labels come from a static string
 * table that the class initialiser fills once, after registering the class with Static under id
 * 302.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MainMenu implements Action {

    public MainMenu(MenuScreen menuScreen) {
        super();
        this.menuScreen = menuScreen;
    }

    public void run4() {
        // The flag must be cleared before the new menu is shown, so the canvas treats it as the
        // top-level menu.
        menuScreen.inSubMenu = false;
        Vector vector1 = new Vector();
        // The index expression evaluates to 0, and the next entry's index evaluates to 1, so the
        // two labels use both slots of the table.
        vector1.addElement(new MenuItem(strings[1680-951-(759-201^0xf7)], new SelectLevelAction(this)));
        vector1.addElement(new MenuItem(strings[1626-978-(636-226^0x4c)^649-470], new ReadPageAction(this)));
        
        // The second argument evaluates to 0.
        GameCanvas.menu.show(vector1, 459-102^0x165);
    }

	public final MenuScreen menuScreen;
	private static String[] strings;

	static {
		Static.regClass(302);
		cinitclone();
	}

	/**
	 * Maps 1 through 5 to themselves and any other value, 0 included, to 0.
	 */
	private static int lookupConstant(int value) {
		switch (value) {
		case 0:
		default:
			return 680 - 680;
		case 1:
			return 159 - 79 ^ 0x51;
		case 2:
			return 848 - 846;
		case 3:
			return 182 - 179;
		case 4:
			return 0x35e ^ 0x35a;
		case 5:
			return 491 - 486;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		// Each char is XORed with key and with a value picked by its position modulo 7. The chars
		// are then read as records: a length char, followed by that many chars that become one
		// interned string. Records fill consecutive slots starting at offset, so the table needs
		// one slot per record.
		char[] chars = encoded.toCharArray();
		for (int i = 0x2d3 ^ 0x2d3; i < chars.length; i++) {
			int j;
			switch (i % (517 - 90 ^ 0x1ac)) {
			case 0:
				j = 2732 - 987;
				break;
			case 1:
				j = 36991 - 146 ^ 0x94;
				break;
			case 2:
				j = 58127 - 210 ^ 0xe2;
				break;
			case 3:
				j = 8103 - 4 ^ 0xb0;
				break;
			case 4:
				j = 0x28a ^ 0x3b6f;
				break;
			case 5:
				j = 3238 - 63 ^ 5;
				break;
			default:
				j = 60041 - 264 ^ 0x196;
			}
			chars[i] ^= (key ^ j);
		}
		int i = 56 - 56;
		int j = offset;
		while (i < chars.length) {
			char c = chars[i];
			i++;
			target[j] = new String(chars, i, c).intern();
			i += c;
			j++;
		}
	}

	public static void cinitclone() {
		// The table has two slots, and the offset argument below evaluates to 0, so decoding fills
		// it from strings[0].
		strings = new String[819 - 473 ^ 784 - 440];
		decodeStrings("", 334 - 94 ^ 0x19c ^ 30501 - 392, strings,
				39 - 34 ^ 0x159 ^ 537 - 189);
		("".toCharArray())[110 - 100] ^= (0xa2 ^ 0x6609);
		int i = (4827 - 180 ^ 0x1af) << 677 - 661 | 0x2a6 ^ 0x3e35;
	}

	public static void clears() {
	}
}
