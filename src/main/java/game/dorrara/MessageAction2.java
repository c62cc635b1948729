/*
 * Shows one fixed notice: perform displays the single text held in a one-slot static array, which
 * the static initializer decodes before any instance is used. The ShowConfirmAction passed to the
 * constructor is not kept.
 */
package game.dorrara;

import b.Static;

public final class MessageAction2 implements Action {
    public MessageAction2(final ShowConfirmAction showConfirmAction) {
    }
    public final void perform() {
        // The index reduces to 65 ^ 65 = 0, the array's only slot.
        Game.showMessage(MessageAction2.strings[1140 - 589 - (275 - 95 ^ 0x152) ^ (584 - 364 ^ 0x9d)]);
    }
    /**
     * Returns n for 1 to 5 and 0 otherwise; case 3, for example, is 448 ^ 451 = 3.
     */
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 527 - 366 ^ 0xa0;
            }
            case 2: {
                return 874 - 872;
            }
            case 3: {
                return 707 - 259 ^ 0x1c3;
            }
            case 4: {
                return 0x79 ^ 0x7d;
            }
            case 5: {
                return 404 - 399;
            }
            default: {
                return 4 ^ 4;
            }
        }
    }

	// Unmasks the packed data, then splits it into length-prefixed strings stored from offset on.
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] c = encoded.toCharArray();
		for (int i = 305 - 305; i < c.length; i++) {
			int mask;
			switch (i % (0x367 ^ 0x360)) {
				case 0:
					mask = 5 ^ 0x2f47;
					break;
				case 1:
					mask = 0x1eb ^ 0x69f2;
					break;
				case 2:
					mask = 52787 - 999;
					break;
				case 3:
					mask = 46561 - 313;
					break;
				case 4:
					mask = 0x8c ^ 0x6fbe;
					break;
				case 5:
					mask = 9570 - 191;
					break;
				default:
					mask = 24796 - 526;
					break;
			}
			// Each char is XORed with the key and the mask for its position, so applying the same
			// step twice restores the input.
			c[i] ^= key ^ mask;
		}

		int k = 25 - 13 ^ 0xc;
		for(int j = offset; k < c.length; j++) {
			int l = c[k++];
			target[j] = new String(c, k, l).intern();
			k += l;
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		// The size is (293 ^ 0x99) ^ 445 = 444 ^ 445 = 1.
		strings = new String[367 - 74 ^ 0x99 ^ 477 - 32];
		decodeStrings("",
				(54238 - 147 ^ 0xb5) - (0x19d ^ 0x335), strings, 1609 - 906 ^ (1079 - 352 ^ 0x68));
		"".toCharArray()[0x388 ^ 0x383] ^= 1174 - 22 ^ 0x1c6;
		int mark = (26809 - 490 ^ 0xcc) << 67 - 51 | 6 ^ 0x2422;
	}

	public static void clears() {
	}

	static {
		Static.regClass(303);
		MessageAction2.cinitclone();
	}
}
