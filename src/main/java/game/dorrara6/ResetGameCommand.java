/*
 * Action that points the MenuScreen4 singleton at a MapScreen, switches it to mode 3 and sets its
 * title from a decoded string. The static block fills strings before any run2 can read it.
 */
package game.dorrara6;

import g.Static;

public final class ResetGameCommand implements Action {
    private MapScreen target;

    public ResetGameCommand(MapScreen screen) {
        this.target = screen;
    }

    public final void run2() {
        // Each call fetches MenuScreen4.getInstance() again rather than holding the instance.
        MenuScreen4.getInstance().setOwner(this.target);
        MenuScreen4.getInstance().setMode((byte) 3, false);
        MenuScreen4.getInstance().title = strings[0];
    }

    private static int mapBit(int n) {
        switch (n) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
	private static String[] strings;

	static {
		// Registers the class with Static and then fills strings.
		Static.regClass(27);
		cinitclone();
	}

	/**
	 * XORs each char with key and with one of seven constants picked by i % 7. It then splits the
	 * result into length-prefixed entries stored from out[start]. For example, decoded chars 2,
	 * 'a', 'b' give out[start] = "ab". A length past the end makes new String throw, and more
	 * entries than out can hold overflow the array.
	 */
	private static void decodeStrings(String encoded, int key, String[] out, int start) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int m;
			switch (i % 7) {
				case 0: m = 47930; break;
				case 1: m = 16802; break;
				case 2: m = 59997; break;
				case 3: m = 50008; break;
				case 4: m = 25931; break;
				case 5: m = 59805; break;
				default: m = 37415; break;
			}
			chars[i] ^= key ^ m;
		}
		// each entry is a length char followed by that many chars
		int idx = 0;
		int pos = start;
		while (idx < chars.length) {
			int len = chars[idx++];
			out[pos++] = new String(chars, idx, len).intern();
			idx += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 57640, strings, 0);
		"".toCharArray()[18] ^= 28269;
		int mask = 6901 << 16 | 19707;
	}

	public static void clears() {
	}
}
