/*
 * Action that builds a fresh option vector for a CarouselScreen and hands it to the shared Game2
 * menu. The entry labelled menuLabels[1], which runs a TaskRunner, is always present. When the
 * carousel's selected index is not 0, an entry labelled menuLabels[0] that runs a RemoveTask comes
 * before it. Both tasks receive this command itself. The static initializer fills the two-slot
 * label table before any run.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class MainMenuCommand implements Action {
    public final CarouselScreen menuSource;
    private static String[] menuLabels;

        

    public MainMenuCommand(CarouselScreen source) {
        this.menuSource = source;
    }

    public final void run() {
        Vector options = new Vector();
        // At index 0 the menu gets a single entry. Any other index gives two entries, with the
        // RemoveTask entry first.
        if (CarouselScreen.getSelectedIndex(this.menuSource) != 0) {
            options.addElement(new UiElement(menuLabels[0x3cc ^ 0x278 ^ (565 - 444 ^ 0x1cd)], new RemoveTask(this)));
        }

        options.addElement(
                new UiElement(menuLabels[(579 - 271 ^ 0x156) - (0x3e2 ^ 0x383)], new TaskRunner(this)));
        // Each run builds a new Vector, so entries are never shared between calls. The second
        // argument is 0.
        Game2.menu.setItems(options, 835 - 835);
    }
    private static int pickLimit(int code) {
		switch (code) {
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

static {
		// The class is registered first and cinitclone runs second, so menuLabels is allocated
		// during class initialisation, before run can index it.
		Static.regClass(269);
		cinitclone();
	}

	/**
	 * Works the same way as the ItemInfo3 decoder. Each character is XORed with level and a key
	 * chosen by index modulo 7. The decoded text is then split into interned entries stored from
	 * base onward, so tbl must hold every entry.
	 */
	private static void decodeStrings(String enc, int level, String[] tbl,
			int base) {
		char[] chars = enc.toCharArray();
		int fin = 633 - 633;
		while (fin < chars.length) {
			int key = 0;
			switch (fin % (571 - 211 ^ 0x16f)) {
			case 0:
				key = 0x1e7 ^ 0x692a;
				break;
			case 1:
				key = 0xaf ^ 0x33c1;
				break;
			case 2:
				key = 0x1e7 ^ 0x464c;
				break;
			case 3:
				key = 7818 - 369;
				break;
			case 4:
				key = 0x3b7 ^ 0x7fc;
				break;
			case 5:
				key = 45444 - 370 ^ 0x33;
				break;
			default:
				key = 19627 - 882;
				break;
			}
			chars[fin] ^= (char) (level ^ key);
			++fin;
		}
		// each entry is stored as a length character followed by its text
		int pos = 0x1c0 ^ 0x1c0;
		int slot = base;
		while (pos < chars.length) {
			char tmp = chars[pos];
			pos = pos + 1;
			tbl[slot] = (new String(chars, pos, tmp)).intern();
			pos += tmp;
			++slot;
		}
	}

	public static void cinitclone() {
		{
			// Allocates two slots, decoded from base 0, matching the indices 0 and 1 used in run.
			menuLabels = new String[(0x64 ^ 0x222) - (0x26a ^ 0x2bb) ^ 984 - 609];
			decodeStrings(
					"",
					59536 - 388 - (0x3be ^ 0xb8),
					menuLabels,
					(0x1e6 ^ 0x14f) - (274 - 214) ^ (0x23f ^ 0x252));
			"".toCharArray()[328 - 317] ^= 17070 - 262 ^ 0x90;
			int i = 10327 - 867 << (0x25f ^ 0x24f) | 3034 - 46;
		}
	}

	public static void clears() {
	}
}
