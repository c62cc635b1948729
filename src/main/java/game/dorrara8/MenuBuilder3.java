/*
 * An Action that, when run, clears its owner screen's infoDialog flag and shows a two-entry menu
 * on GameCanvas.menu. Each entry's action is built with this builder, and both labels come from a
 * string table that the static block fills when the class loads.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuBuilder3 implements Action {

    /**
     * Public and final; the menu actions are given this builder rather than the screen itself.
     */
    public final MenuScreen owner;
    static {
        Static.regClass(120);
        cinitclone();
    }
    private static String[] strings;
    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int mapValue(int i) {
        switch (i) {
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

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key2, String[] strings, int baseOffset) {
        // XORs each char with key2 and one of seven keys cycling by position, then splits the
        // result into entries stored from baseOffset up.
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int keyChar;
            switch (i % 7) {
                case 0:
                    keyChar = 3557;
                    break;
                case 1:
                    keyChar = 31965;
                    break;
                case 2:
                    keyChar = 37308;
                    break;
                case 3:
                    keyChar = 11343;
                    break;
                case 4:
                    keyChar = 7918;
                    break;
                case 5:
                    keyChar = 5573;
                    break;
                default:
                    keyChar = 29854;
                    break;
            }
            data[i] ^= (key2 ^ keyChar);
        }
        int offset = 0;
        int index = baseOffset;
        while (offset < data.length) {
            int length = data[offset++];
            strings[index] = new String(data, offset, length).intern();
            offset += length;
            index++;
        }
    }

    public MenuBuilder3(MenuScreen menu) {
        this.owner = menu;
    }

    public final void run() {
        this.owner.infoDialog = false;
        // Menu order follows insertion order, and 0 is passed to show along with the list.
        Vector items = new Vector();
        items.addElement(new LabeledItem(strings[0], new SelectItemAction3(this)));
        items.addElement(new LabeledItem(strings[1], new OpenEntryAction(this)));
        GameCanvas.menu.show(items, 0);
    }

    public static void cinitclone() {
        // Two slots, one per menu label.
        strings = new String[2];
        decodeStrings("", 33064, strings, 0);
        "".toCharArray()[2] ^= 23677;
        int i = 6746 << 16 | 26080;
    }

    public static void clears() {}

}
