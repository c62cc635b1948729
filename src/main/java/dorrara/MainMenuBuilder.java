/*
 * Builds and shows a popup menu for the held Player. The first entry, backed by MenuCommand, is
 * always added. A second entry backed by OptionsHandler is added only when Game.limitedMenu is
 * false. Both entries get this builder so their actions can reach the menu. Labels come from a
 * two-slot static table filled during class initialization.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MainMenuBuilder implements Action {
    public final Player menu;

    public MainMenuBuilder(Player menu) {
        this.menu = menu;
    }

    public final void run5() {
        Vector items = new Vector();
        items.addElement(new Widget(labels[0], new MenuCommand(this)));
        // When limitedMenu is set the popup has a single entry, and labels[1] is not read.
        if (!Game.limitedMenu) {
            items.addElement(new Widget(labels[1], new OptionsHandler(this)));
        }
        // The Vector order is the display order, so the MenuCommand entry always comes first.
        Game.popupMenu.show(items, 3);
        // This runs only after the popup has been handed its items, so Game.selectedObject is null
        // once the menu is open.
        Game.selectedObject = null;
    }
    private static String[] labels;
    static {
        // cinitclone runs here, so labels is populated before any run5 call.
        Static.regClass(214);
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
            // Position modulo 7 picks which of seven constants is XORed with the key. For example,
            // index 14 reuses case 0.
            switch (i % 7) {
                case 0:
                    t = key ^ 17212;
                    break;

                case 1:
                    t = key ^ 2383;
                    break;

                case 2:
                    t = key ^ 37792;
                    break;

                case 3:
                    t = key ^ 14608;
                    break;

                case 4:
                    t = key ^ 7801;
                    break;

                case 5:
                    t = key ^ 37100;
                    break;

                default:
                    t = key ^ 48149;
                    break;

            }
            chars[i] = (char) (chars[i] ^ t);
        }
        int i = 0;
        int j = offset;
        while (i < chars.length) {
            // The leading char is the record length. The following l chars form one interned
            // label, and reading moves past them.
            int l = chars[i++];
            target[j] = (new String(chars, i, l)).intern();
            i += l;
            j++;
        }
    }

	public static void cinitclone() {
        // Two slots: labels[0] for the always-present entry and labels[1] for the optional one.
        labels = new String[2];
        decodeStrings("", 32433, labels, 0);
        "".toCharArray()[0] ^= 20495;
        int i = 12450 << 16 | 26248;
    }

	public static void clears() {
    }
}
