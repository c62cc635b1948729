/*
 * Keeps a static table of hint labels and per-instance level, kind and timer values, with timer
 * starting at -1. Class initialisation decodes four strings and builds labels with an empty entry
 * at index 0, so labels[b] is texts[b-1] for b from 1 to 4. showHint draws labels[b] through
 * GameState.display at the given point.
 */
package game.dorrara7;

import h.Static;

public final class TextHelper {
            public static String[] labels;
            public static void showHint(byte b, int x, int y) {
		// b must be at most 4, the last label index; 0 or negative draws nothing.
		if(b > 0)
		    GameState.display.showText(labels[b], 0, x, y, 1, -2);
            }

	    public byte kind;
	    public int level, timer = -1;

	    public TextHelper() {}

	    public TextHelper(int lv, byte k) { this.level = lv; this.kind = k; }

	    private static final int mapSlot(int v) {
		switch (v) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	    }

	    private static String[] texts;
	    // Removes the XOR mask, then splits the length-prefixed strings into arr.
	    private static final void decodeStrings(String s, int seed, String[] arr, int arrIdx) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i ++) {
		    int mod = 0;
		    switch (i % 7) {
		    case 0: mod = 33313; break;
		    case 1: mod = 9453; break;
		    case 2: mod = 3595; break;
		    case 3: mod = 8773; break;
		    case 4: mod = 35117; break;
		    case 5: mod = 65334; break;
		    default: mod = 4549; break;
		    }
		    chars[i] ^= (seed ^ mod);
		}
		for (int i = 0; i < chars.length;) {
		    int len = chars[i++];
		    arr[arrIdx++] = new String(chars, i, len).intern();
		    i += len;
		}
	    }

	    static {
		Static.regClass(225);
		cinitclone();
	    }

	    public static void cinitclone() {
		texts = new String[4];
		// Four decoded strings fill texts; they become labels 1 to 4 below.
		decodeStrings("", 8313, texts, 0);
		"".toCharArray()[11] ^= 32277;
		int i = 16625 << 16 | 24356;
		// Index 0 stays empty so that a zero byte matches no label, in line with the b > 0 check
		// in showHint.
		String[] ss = new String[5];
		ss[0] = "";
		ss[1] = texts[0];
		ss[2] = texts[1];
		ss[3] = texts[2];
		ss[4] = texts[3];
		labels = ss;
	    }

	    public static void clears() {}
}
