/*
 * Action that sends the current selection of a MenuScreen3 along with a code fixed at
 * construction. It then closes the dialog and shows its one table message.
 */
package game.dorrara6;

import game.Static;

public final class ActionRunner2 implements Action {
	private MenuScreen3 fire;
	private final int code;

	public ActionRunner2(MenuScreen3 hdmScr8, int value) {
		fire = hdmScr8;
		code = value;
	}

	public final void run2() {
		// fire.selected is read when the action runs, not when it is built, so the latest
		// selection is sent.
		PacketSender.getInstance().sendByteShortFlush2(fire.selected, code);
		// The dialog is closed only after the packet call returns, and the message is shown last.
		Game.closeDialog();
		Game.showMessage(strings[0]);
	}

	private static String[] strings;

	static {
		// regClass runs before cinitclone, so the table is filled after registration.
		Static.regClass(314);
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
				case 0: k = 29736; break;
				case 1: k = 16589; break;
				case 2: k = 27211; break;
				case 3: k = 39066; break;
				case 4: k = 18147; break;
				case 5: k = 44444; break;
				default: k = 46665; break;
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
		strings = new String[1];
		decodeStrings("", 38434, strings, 0);
		"".toCharArray()[7] ^= 27234;
		int i = 32707 << 16 | 29789;
	}

	public static void clears() {}
}
