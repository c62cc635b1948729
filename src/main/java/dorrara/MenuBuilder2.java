/*
 * Shows a popup of exactly two entries for the held Board2 scene. The first is backed by
 * ScreenRefreshAction and the second by FrameTask, each given this builder. Entry labels are read
 * from a two-slot static table decoded when the class initializes, so the strings exist before
 * run5 builds the menu.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuBuilder2 implements Action {
    public final Board2 scene;

    public MenuBuilder2(Board2 scene) {
        this.scene = scene;
    }

    public final void run5() {
        Vector items = new Vector();
        // The Vector order sets the display order: the ScreenRefreshAction entry sits above the
        // FrameTask entry.
        items.addElement(new Widget(strings[0], new ScreenRefreshAction(this)));
        items.addElement(new Widget(strings[1], new FrameTask(this)));
        Game.popupMenu.show(items, 0);
    }
    private static String[] strings;
    static {
        // The static block fills strings before run5 can index it.
        Static.regClass(210);
        cinitclone();
    }

    private static int pickValue(int index) {
        switch (index) {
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

    // XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
        int t;
        // Each char's mask is the key XORed with one of seven constants chosen by index % 7. For
        // example, index 10 takes case 3.
        switch (i % 7) {
            case 0:
            t = key ^ 6852;
            break;

            case 1:
            t = key ^ 15571;
            break;

            case 2:
            t = key ^ 2766;
            break;

            case 3:
            t = key ^ 28743;
            break;

            case 4:
            t = key ^ 13369;
            break;

            case 5:
            t = key ^ 33015;
            break;

            default:
            t = key ^ 26845;
            break;

        }
        chars[i] = (char)(chars[i] ^ t);
    }
    int i = 0;
    int j = offset;
    while (i < chars.length) {
        // A record is one length char followed by that many chars, interned into the next slot. A
        // length past the end throws.
        int l = chars[i++];
        target[j] = (new String(chars, i, l)).intern();
        i += l;
        j++;
    }
    }

	public static void cinitclone() {
        // The size matches the two entries run5 adds.
        strings = new String[2];
        decodeStrings("", 4878, strings, 0);
        "".toCharArray()[5] ^= 29876;
        int i = 31863 << 16 | 1751;
    }

	public static void clears() {
    }
}
