/*
 * Decides what to show for an item list: perform posts a notice when the list has no rows, and
 * otherwise opens a prompt carrying a RemoveItemCommand built on this action. Its texts live in a
 * static array that the static initializer fills, so they exist before any perform call.
 */
package game.dorrara;

import b.Static;

public final class Board2 implements Action {
    public final ItemListScreen2 list;

    public Board2(final ItemListScreen2 list) {
        this.list = list;
    }
    public final void perform() {
        // With no rows it stops after the notice; the index evaluates to 0, so strings[0] is
        // shown.
        if (this.list.rows.size() == 0) {
            Game.showMessage(Board2.strings[0xe0 ^ 0x5e ^ (0x126 ^ 0x198)]);
            return;
        }
        // The index works out to 518 - 517 = 1.
        Game.showPrompt(Board2.strings[(0x2ae ^ 0xa8) - (830 - 134 ^ 0xbd)], new RemoveItemCommand(this));
    }
    private static int lookupConstant(final int a) {
        switch (a) {
            default: {
                return 350 - 350;
            }
            case 1: {
                return 739 - 405 ^ 0x14f;
            }
            case 2: {
                return 612 - 356 ^ 0x102;
            }
            case 3: {
                return 445 - 293 ^ 0x9b;
            }
            case 4: {
                return 0x2ec ^ 0x2e8;
            }
            case 5: {
                return 559 - 154 ^ 0x190;
            }
        }
    }

	// Unmasks the packed data, then splits it into length-prefixed strings stored from offset on.
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] c = encoded.toCharArray();
		for (int i = 613 - 613; i < c.length; i++) {
			int mask;
			// The mask cycles every seven chars, because the divisor is 252 ^ 251 = 7.
			switch (i % (361 - 109 ^ 0xfb)) {
				case 0:
					mask = 36651 - 831;
					break;
				case 1:
					mask = 0x28c ^ 0x62f7;
					break;
				case 2:
					mask = 40357 - 983;
					break;
				case 3:
					mask = 0x1e4 ^ 0xcdb9;
					break;
				case 4:
					mask = 0xb5 ^ 0xf2fd;
					break;
				case 5:
					mask = 65522 - 195;
					break;
				default:
					mask = 38964 - 430;
					break;
			}
			c[i] ^= key ^ mask;
		}

		int k = 0x325 ^ 0x325;
		// Each record is a length char followed by that many chars, and j moves one slot per
		// record, so target needs room for every record from offset on.
		for(int j = offset; k < c.length; j++) {
			int l = c[k++];
			target[j] = new String(c, k, l).intern();
			k += l;
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		// Two slots, (335 - 165) ^ 168 = 2, one for each index read by perform.
		strings = new String[(0x5a ^ 0x115) - (179 - 14) ^ (0x38c ^ 0x324)];
		decodeStrings("",
				60713 - 26 - (1117 - 229 ^ 0x10a), strings, 1396 - 643 ^ (1062 - 88 ^ 0x13f));
		"".toCharArray()[918 - 496 ^ 0x1ad] ^= 12260 - 91 ^ 0x1f2;
		int mark = (0x129 ^ 0x56c5) << (0x369 ^ 0x379) | 0x30f ^ 0x55f8;
	}

	public static void clears() {
	}

	static {
		Static.regClass(305);
		Board2.cinitclone();
	}
}
