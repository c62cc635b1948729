/*
 * Action that rebuilds the shared menu. In mode 0 it adds a DialogAction entry only while the
 * canvas player's maxY is zero, and then always adds a SaveRecordAction entry. It passes the list
 * to GameCanvas.menu.setItems with index 0. The labels come from the class's string table, which
 * the static initializer fills once.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuBuilderTask implements Action {
    public final ScrollableTextView state;

    static {
        Static.regClass(102);
        cinitclone();
    }

    public MenuBuilderTask(ScrollableTextView state) {
        this.state = state;
    }

    @Override
    public final void run4() {
        Vector items = new Vector();
        // In any other mode setItems still receives the list, but the list is empty.
        if (ScrollableTextView.getMode(this.state) == 0) {
            if (GameCanvas.display.player.maxY == 0) {
                items.addElement(new LabeledItem(strings[0], new DialogAction(this)));
            }
            items.addElement(new LabeledItem(strings[1], new SaveRecordAction(this)));
        }
        GameCanvas.menu.setItems(items, 0);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int decodeIndex(int p0) {
        switch (p0) {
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

    public static void cinitclone() {
        String buffer = "";
        strings = new String[2];
        // Decodes the packed label blob into the two slots of strings, starting at index 0.
        decodeStrings(buffer, 13782, strings, 0);
        int idx = 16;
        char[] chars = buffer.toCharArray();
        chars[idx] ^= 19276;
        int key = 0x4A9F2901;
    }

    public static void clears() {}

    // Each entry is stored as a length char followed by that many chars.
    private static void decodeStrings(String blob, int salt, String[] out, int index) {
        char[] chars = blob.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0: {
                    k = 16577;
                    break;
                }
                case 1: {
                    k = 23720;
                    break;
                }
                case 2: {
                    k = 63803;
                    break;
                }
                case 3: {
                    k = 5439;
                    break;
                }
                case 4: {
                    k = 19972;
                    break;
                }
                case 5: {
                    k = 55339;
                    break;
                }
                default: {
                    k = 13402;
                    break;
                }
            }
            chars[i] ^= k ^ salt;
        }
        int pos = 0;
        int idx = index;

        while (pos < chars.length) {
            int len = chars[pos];
            pos += 1;
            out[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }
}
