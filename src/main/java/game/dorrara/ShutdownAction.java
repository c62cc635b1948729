/*
 * An Action that resets the held GameScene's battleView and then shows the first decoded string
 * through Game.showMessage. The static block registers the class with Static under 49 and builds
 * the string table, so the table is ready before any instance runs perform.
 */
package game.dorrara;

import b.Static;

public final class ShutdownAction
				implements Action {

	private GameScene owner;

	public ShutdownAction(GameScene instance) {
		owner = instance;
	}

	public final void perform() {
		owner.battleView.reset();
		// The message comes after the reset, so it shows once battleView is already cleared.
		Game.showMessage(lookupStrings[0], true);
	}

	public static void clears() {
	}
	private static int selectValue(int key) {
		int v;
		switch (key) {
			case 3:
				v = 3;
				break;

			case 4:
				v = 4;
				break;

			case 1:
				v = 1;
				break;

			case 5:
				v = 5;
				break;

			case 2:
				v = 2;
				break;

			default:
				v = 0;
		}
		return v;
	}

	// XOR-decodes the packed table: each entry is a length char followed by that many chars
	private static void decodeStrings(String s, int n, String[] arr, int c) {
		int i;
		char[] arr2 = s.toCharArray();
		// Position modulo 7 picks the key, which is XORed with n.
		for (i = 0; i < arr2.length; i++) {
			int v7;
			switch (i % 7) {
				case 4:
					v7 = 0x993E;
					break;

				case 5:
					v7 = 0x5023;
					break;

				case 2:
					v7 = 0x99FE;
					break;

				case 0:
					v7 = 0xC6A5;
					break;

				case 1:
					v7 = 0x7C25;
					break;

				case 3:
					v7 = 0xFDE2;
					break;

				default:
					v7 = 0x5502;
					break;
			}
			arr2[i] = (char) (arr2[i] ^ (n ^ v7));
		}
		// Entries are length-prefixed runs; each is interned into arr[c] and c then advances.
		i = 0;
		while (i < arr2.length) {
			int v13 = arr2[i];
			i++;
			arr[c] = new String(arr2, i, v13).intern();
			i += v13;
			c++;
		}
	}
	private static String[] lookupStrings;

	static {
		Static.regClass(49);
		cinitclone();
	}

	public static void cinitclone() {
		// Sized for the one string perform uses.
		lookupStrings = new String[1];
		decodeStrings("", 0xFB21, lookupStrings, 0);
		final char[] v3 = "".toCharArray();
		v3[3] ^= 0x7A0D;
		final int v4 = 0x27B << 16 | 0x14AE;
	}

}
