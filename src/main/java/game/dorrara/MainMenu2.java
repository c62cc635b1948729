/*
 * Hides the tabbed screen's popup and opens the shared command menu with two entries, one leading
 * to a SelectAction2 and one to a ShowEntryCommand, both built on this action. The entry labels
 * come from a two-slot static array that the static initializer fills before perform can run.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MainMenu2 implements Action {
    public final TabbedMenuScreen screen;

    public MainMenu2(final TabbedMenuScreen screen) {
        this.screen = screen;
    }
    public final void perform() {
	    this.screen.showPopup = false;
        final Vector vector;
        (vector = new Vector()).addElement(new UiElement(MainMenu2.strings[1680 - 951 - (759 - 201 ^ 0xf7)], new SelectAction2(this)));
        // Here 648 - 470 = 178 and 649 - 470 = 179, so the index is 178 ^ 179 = 1.
        vector.addElement(new UiElement(MainMenu2.strings[1626 - 978 - (636 - 226 ^ 0x4c) ^ 649 - 470], new ShowEntryCommand(this)));
        // The second argument works out to 357 ^ 0x165 = 0.
        Game.commandMenu.open(vector, 459 - 102 ^ 0x165);
    }
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 159 - 79 ^ 0x51;
            }
            case 2: {
                return 0x6c ^ 0x6e;
            }
            case 3: {
                return 514 - 511;
            }
            case 4: {
                return 250 - 246;
            }
            case 5: {
                return 328 - 323;
            }
            default: {
                return 193 - 193;
            }
        }
    }

	// Unmasks the packed data, then splits it into length-prefixed strings stored from offset on.
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] c = encoded.toCharArray();
		for (int i = 0x2d3 ^ 0x2d3; i < c.length; i++) {
			int mask;
			// The mask repeats every seven chars, because the divisor is 427 ^ 0x1ac = 7.
			switch (i % (517 - 90 ^ 0x1ac)) {
				case 0:
					mask = 2732 - 987;
					break;
				case 1:
					mask = 36991 - 146 ^ 0x94;
					break;
				case 2:
					mask = 58127 - 210 ^ 0xe2;
					break;
				case 3:
					mask = 8103 - 4 ^ 0xb0;
					break;
				case 4:
					mask = 0x28a ^ 0x3b6f;
					break;
				case 5:
					mask = 3238 - 63 ^ 5;
					break;
				default:
					mask = 60041 - 264 ^ 0x196;
					break;
			}
			c[i] ^= key ^ mask;
		}

		int k = 56 - 56;
		// Stops once k reaches the end; a length char that runs past the end makes new String
		// throw IndexOutOfBoundsException.
		for(int j = offset; k < c.length; j++) {
			int l = c[k++];
			target[j] = new String(c, k, l).intern();
			k += l;
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		// 346 ^ 344 = 2 slots, one per menu label.
		strings = new String[819 - 473 ^ 784 - 440];
		decodeStrings("",
				334 - 94 ^ 0x19c ^ 30501 - 392, strings, 39 - 34 ^ 0x159 ^ 537 - 189);
		"".toCharArray()[110 - 100] ^= 0xa2 ^ 0x6609;
		int mark = (4827 - 180 ^ 0x1af) << 677 - 661 | 0x2a6 ^ 0x3e35;
	}

	public static void clears() {
	}

	static {
		Static.regClass(302);
		MainMenu2.cinitclone();
	}
}
