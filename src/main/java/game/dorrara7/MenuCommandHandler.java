/*
 * Command that, when run, clears the screen's detail flag and opens a two-entry menu whose entries
 * call back into this handler. The screen is fixed at construction. The two entry labels come from
 * this class's string table, which the static block fills when the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class MenuCommandHandler implements Command2 {

	static {
		Static.regClass(120);
		cinitclone();
	}

	public MenuCommandHandler(MenuScreen2 screen) {
		this.screen = screen;
	}

	public final MenuScreen2 screen;

	/**
	 * showDetail is cleared before the menu opens. The entries wrap SelectNextEntryAction and
	 * SelectAction, both given this handler, and the menu is opened with 0 as its second argument.
	 */
	public final void run3() {
		screen.showDetail = 35 - 35 != 0;
		Vector v;
		(v = new Vector()).addElement(new Element(strings[(975 - 356 ^ 0x175) - (0x20e ^ 0x110)], new SelectNextEntryAction(this)));
		v.addElement(new Element(strings[929 - 644 - (1128 - 922) ^ 666 - 588], new SelectAction(this)));
		GameState.menu.open(v, 520 - 324 ^ 0xc4);
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int clampIndex(int i) {
		switch (i) {
			case 1:
				return 157 - 70 ^ 0x56;
			case 2:
				return 138 - 103 ^ 0x21;
			case 3:
				return 124 - 121;
			case 4:
				return 839 - 414 ^ 0x1ad;
			case 5:
				return 0xfe ^ 0xfb;
			default:
				return 731 - 481 ^ 0xfa;
		}
	}

	// XOR-decodes the blob, then splits it into length-prefixed strings
	private static void decodeStrings(String s, int key, String[] out, int start) {
		char[] c = s.toCharArray();
		// XORs each char with the key and a pad picked by pos % 7, then reads each string after
		// its length char.
		for (int pos = 857 - 857; pos < c.length; pos++) {
			int p = 0;
			switch (pos % (636 - 629)) {
				case 0:
					p = 3397 - 279 ^ 0x1cb;
					break;
				case 1:
					p = 0x71 ^ 0x7cac;
					break;
				case 2:
					p = 37240 - 40 ^ 0xec;
					break;
				case 3:
					p = 11948 - 605;
					break;
				case 4:
					p = 8222 - 457 ^ 0xbb;
					break;
				case 5:
					p = 5759 - 186;
					break;
				default:
					p = 0x299 ^ 0x7607;
			}
			c[pos] ^= key ^ p;
		}
		for (int j = 0xd5 ^ 0xd5, k = start; j < c.length; k++) {
			out[k] = new String(c, ++j, c[j - 1]).intern();
			j += c[j - 1];
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		// Two slots, one per menu entry label, filled from index 0.
		strings = new String[(0x15e ^ 0x3bd) - (982 - 431 ^ 0xc6)];
		decodeStrings("", 722 - 173 ^ 34036 - 487, strings, 0x223 ^ 0x278 ^ 362 - 271);
		String s = "";
		char[] c = s.toCharArray();
		c[594 - 300 ^ 0x124] ^= 0x5d ^ 0x5c20;
		int i = 7053 - 307 << 999 - 983 | 26443 - 363;
	}

	public static void clears() {}
}
