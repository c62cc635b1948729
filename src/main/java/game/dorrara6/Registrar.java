/*
 * Action that shows a dialog with its one table string, passing a new ResumeAction2 built around
 * itself. The constructor ignores its Board argument and keeps no state.
 */
package game.dorrara6;

import game.Static;

public final class Registrar implements Action {
	public Registrar(Board canvas) {
	}

	public final void run2() {
		// Each run builds a fresh ResumeAction2, so no resume action is shared between dialogs.
		Game.showDialog(strings[0], new ResumeAction2(this));
	}

	private static String[] strings;

	static {
		Static.regClass(315);
		cinitclone();
	}

	private static int keyFor(int i) {
		switch (i) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unscrambles a table of length-prefixed strings into dst, beginning at index start.
	private static void decodeStrings(String s, int key, String[] dst, int start) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int k;
			switch (i % 7) {
				case 0: k = 0xF272; break;
				case 1: k = 0x63DB; break;
				case 2: k = 0xDECF; break;
				case 3: k = 0xDB9E; break;
				case 4: k = 0xC7F6; break;
				case 5: k = 0xCAB8; break;
				default: k = 0x736F; break;
			}
			c[i] ^= key ^ k;
		}
		int i = 0, si = start;
		while (i < c.length) {
			int len2 = c[i++];
			dst[si++] = new String(c, i, len2).intern();
			i += len2;
		}
	}

	public static void cinitclone() {
		// The table holds one entry, the text that run2 shows.
		strings = new String[1];
		decodeStrings("", 21409, strings, 0);
		"".toCharArray()[5] ^= 23345;
		int i = 32429 << 16 | 16489;
	}

	public static void clears() {}
}
