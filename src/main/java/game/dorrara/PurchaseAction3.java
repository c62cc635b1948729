/*
 * Checks the owner's player blockSize against getValue(2) before going further: when blockSize
 * falls short, perform shows a notice and stops; otherwise it asks for confirmation with a text
 * that includes that value. The confirmation carries an AdvanceTimersAction and a ResetTask, each
 * built on this action, and the three texts come from a static array that the static initializer
 * fills.
 */
package game.dorrara;

import b.Static;

public final class PurchaseAction3 implements Action {
    public final MainMenu player;

    public PurchaseAction3(final MainMenu mainMenu) {
        this.player = mainMenu;
    }
    public final void perform() {
        // 0x35 ^ 0x37 = 2, and only a strictly smaller blockSize is refused; equal values pass and
        // the notice is strings[0].
        if (this.player.owner.player.blockSize < this.player.owner.player.getValue(0x35 ^ 0x37)) {
            Game.showMessage(PurchaseAction3.strings[1602 - 908 ^ (733 - 57 ^ 0x12)]);
            return;
        }
        // The text is strings[1] + value + strings[2] + AssetCache.message, with indices 356 - 355
        // = 1 and 870 - 868 = 2; the value is read again here rather than reused from the check.
        Game.showConfirm(new StringBuffer(PurchaseAction3.strings[(530 - 278 ^ 0x198) - (0x328 ^ 0x24b)]).append(this.player.owner.player.getValue(0x59 ^ 0x5b)).append(PurchaseAction3.strings[1218 - 348 - (0x3a ^ 0x35e)]).append(AssetCache.message).toString(), new AdvanceTimersAction(this), new ResetTask(this));
    }
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 898 - 897;
            }
            case 2: {
                return 580 - 189 ^ 0x185;
            }
            case 3: {
                return 383 - 322 ^ 0x3e;
            }
            case 4: {
                return 176 - 172;
            }
            case 5: {
                return 112 - 107;
            }
            default: {
                return 0x175 ^ 0x175;
            }
        }
    }

	// Unmasks the packed data, then splits it into length-prefixed strings stored from offset on.
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		char[] c = encoded.toCharArray();
		for (int i = 832 - 465 ^ 0x16f; i < c.length; i++) {
			int mask;
			switch (i % (232 - 225)) {
				case 0:
					mask = 0x2be ^ 0x964d;
					break;
				case 1:
					mask = 0x2ef ^ 0x359f;
					break;
				case 2:
					mask = 0x285 ^ 0x2417;
					break;
				case 3:
					mask = 31374 - 448 ^ 0x15b;
					break;
				case 4:
					mask = 0x235 ^ 0x83ce;
					break;
				case 5:
					mask = 2775 - 119 ^ 0x97;
					break;
				default:
					mask = 52849 - 240 ^ 0x1b6;
					break;
			}
			c[i] ^= key ^ mask;
		}

		int k = 314 - 216 ^ 0x62;
		for(int j = offset; k < c.length; j++) {
			int l = c[k++];
			target[j] = new String(c, k, l).intern();
			k += l;
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		// 613 - 290 = 323 and 323 ^ 320 = 3 slots, for the indices 0 to 2 used above.
		strings = new String[(859 - 330 ^ 0x74) - (0x351 ^ 0x273) ^ (0x1ce ^ 0x8e)];
		decodeStrings("",
				2184 - 40 - (1077 - 729), strings, 640 - 373 - (367 - 334 ^ 0x45) ^ (384 - 252 ^ 0x23));
		"".toCharArray()[480 - 313 ^ 0xa0] ^= 0x2cb ^ 0x498b;
		int mark = (13455 - 64 ^ 0xe2) << (0x10b ^ 0x11b) | 10325 - 749;
	}

	public static void clears() {
	}

	static {
		Static.regClass(304);
		PurchaseAction3.cinitclone();
	}
}
