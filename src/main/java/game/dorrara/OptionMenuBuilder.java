/*
 * Fills Game.menu with options for a MenuScreen's selected entry. labels[0] runs a
 * RemoveItemAction5 and is added only when the selected index is not 0. labels[1], which runs an
 * ActionRunner, is always added. The list goes to setItems with 0. Both actions receive this
 * builder, whose menu field is public. Both labels are decoded once during class initialization.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class OptionMenuBuilder implements Action {
	public final MenuScreen menu;
	private static String[] labels;

	static {
		Static.regClass(269);
		cinitclone();
	}

	public OptionMenuBuilder(MenuScreen target) {
		menu = target;
	}

	public final void execute() {
		Vector vector = new Vector();
		// Index 0 yields a one-entry menu; any other value, including a negative one, yields two
		// entries.
		if (MenuScreen.getSelectedIndex(menu) != 0) {
			vector.addElement(new UiElement(labels[0x3cc ^ 0x278 ^ (565 - 444 ^ 0x1cd)], new RemoveItemAction5(this)));
		}
		// The index is (308 ^ 342) - (0x3e2 ^ 0x383) = 98 - 97 = 1.
		vector.addElement(new UiElement(labels[(579 - 271 ^ 0x156) - (0x3e2 ^ 0x383)], new ActionRunner(this)));
		Game.menu.setItems(vector, 835 - 835);
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 0x1a8 ^ 0x1a9;
		case 2:
			return 0x373 ^ 0x371;
		case 3:
			return 0x2b8 ^ 0x2bb;
		case 4:
			return 655 - 372 ^ 0x11f;
		case 5:
			return 721 - 275 ^ 0x1bb;
		default:
			return 0x3a3 ^ 0x3a3;
		}
	}

	// Unmasks the packed table: each entry is a length char followed by that many chars.
	private static void decode(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();
		for (int pos = 633 - 633; pos < chars.length; pos++) {
			int mask;
			switch (pos % (571 - 211 ^ 0x16f)) {
			case 0:
				mask = 0x1e7 ^ 0x692a;
				break;
			case 1:
				mask = 0xaf ^ 0x33c1;
				break;
			case 2:
				mask = 0x1e7 ^ 0x464c;
				break;
			case 3:
				mask = 7818 - 369;
				break;
			case 4:
				mask = 0x3b7 ^ 0x7fc;
				break;
			case 5:
				mask = 45444 - 370 ^ 0x33;
				break;
			default:
				mask = 19627 - 882;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0x1c0 ^ 0x1c0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// Length is (582 - 209) ^ 375 = 373 ^ 375 = 2, matching the two labels read in execute;
		// decode writes from offset 0.
		labels = new String[(0x64 ^ 0x222) - (0x26a ^ 0x2bb) ^ 984 - 609];
		decode("",
				59536 - 388 - (0x3be ^ 0xb8), labels, (0x1e6 ^ 0x14f) - (274 - 214) ^ (0x23f ^ 0x252));
		""
				.toCharArray()[328 - 317] ^= 17070 - 262 ^ 0x90;
		int i = 10327 - 867 << (0x25f ^ 0x24f) | 3034 - 46;
	}

	public static void clears() {
	}
}
