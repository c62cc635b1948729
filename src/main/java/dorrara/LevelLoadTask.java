/*
 * Deferred action that, when run, configures the shared Game.button with the first decoded string
 * and a PurchaseQuantityAction carrying this task and its level, then makes that button the
 * current one. The string table is decoded once, in the static initializer, before any instance
 * can run.
 */
package dorrara;

import unnamed.Static;

public final class LevelLoadTask implements Action {
	/**
	 * Level number passed on to the PurchaseQuantityAction.
	 */
	private final int level;
	private static String[] strings;

	static {
		Static.regClass(295);
		cinitclone();
	}

	public LevelLoadTask(Board2 scene, int i) {
		this.level = i;
	}

	public final void run5() {
		// The remaining arguments are 3, 10 and true. configure runs before currentButton is
		// assigned, so the button is fully set up by the time it is published.
		Game.button.configure(strings[1426 - 882 - (1263 - 719)], new PurchaseQuantityAction(this, this.level), 0x1db ^ 0x1d8, 0x189 ^ 0x183, (0x194 ^ 0x195) != 0);
		Game.currentButton = Game.button;
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 961 - 466 ^ 0x1ee;
			case 2:
				return 554 - 552;
			case 3:
				return 615 - 321 ^ 0x125;
			case 4:
				return 825 - 821;
			case 5:
				return 324 - 125 ^ 0xc2;
			default:
				return 663 - 663;
		}
	}

	/**
	 * XORs each char with key and a position constant that cycles every 7 chars, then splits the
	 * result into length-prefixed records interned from index i upward.
	 */
	private static void decodeStrings(String str, int key, String[] strArr, int i) {
		char[] data = str.toCharArray();
		int i4 = 0xab ^ 0xab;
		while (i4 < data.length) {
			int shiftSigma;
			switch (i4 % (826 - 819)) {
				case 0:
					shiftSigma = 38758 - 252 ^ 0x89;
					break;
				case 1:
					shiftSigma = 58958 - 72;
					break;
				case 2:
					shiftSigma = 0x35c ^ 0x6882;
					break;
				case 3:
					shiftSigma = 0x2e4 ^ 0x1798;
					break;
				case 4:
					shiftSigma = 0x396 ^ 0x553d;
					break;
				case 5:
					shiftSigma = 62077 - 435 ^ 0x5f;
					break;
				default:
					shiftSigma = 4129 - 432 ^ 0x150;
					break;
			}
			data[i4] = (char) (data[i4] ^ (key ^ shiftSigma));
			i4++;
		}
		int i5 = 0x219 ^ 0x219;
		int i6 = i;
		while (i5 < data.length) {
			int size = data[i5];
			strArr[i6] = new String(data, i5 + 1, size).intern();
			i5 += size + 1;
			i6++;
		}
	}

	/**
	 * Sizes the table to one entry and fills it from index 0.
	 */
	public static void cinitclone() {
		strings = new String[(0x207 ^ 0x2af) - (0x1b9 ^ 0x11e)];
		decodeStrings("", 845 - 77 ^ 0x7e ^ (0x2ba ^ 0x6a93), strings, (0x5d ^ 0x17a) - (1127 - 844) ^ (0x3b3 ^ 0x3bf));
		"".toCharArray()[476 - 473] = (char) ("".toCharArray()[476 - 473] ^ (17316 - 175));
		int packed = (8963 - 858 << (341 - 18 ^ 0x153)) | 0x25d ^ 0x1632;
	}

	public static void clears() {
	}
}
