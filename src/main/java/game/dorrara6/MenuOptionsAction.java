/*
 * Shows an options menu for a GridMenuScreen. One entry is always present, and a second is added
 * only while Game.K is false. Each entry's action receives this object, so it can reach the screen
 * stored in options. After the list goes to Game.u.a, Game.w is set to null.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MenuOptionsAction implements Action {

    public final GridMenuScreen options;
    private static String[] strings;

    static {
        Static.regClass(214);
        cinitclone();
    }

    public MenuOptionsAction(GridMenuScreen options) {
        this.options = options;
    }

    @Override
    public final void run2() {
        Vector menuItems = new Vector();

        // The strings[0] entry with ActionHandler4 is always at index 0 of the list.
        menuItems.addElement(
            new BaseItem(strings[0],
                new ActionHandler4(this))
        );

        // When Game.K is true the list holds one entry instead of two.
        if (!Game.K) {
            menuItems.addElement(
                new BaseItem(strings[1],
                    new PendingActionCommand(this))
            );
        }

        Game.u.a(menuItems, 3);
        // This is cleared only after the menu call returns, so Game.u.a still sees the earlier
        // value of Game.w.
        Game.w = null;
    }

    /**
     * Identity for 1 through 5, and 0 for anything else.
     */
    private static int normalizeIndex(int i) {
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

    // XOR-decodes the packed table, then splits it into length-prefixed entries.
    private static void unpackStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 17212;
                    break;
                case 1:
                    mask = 2383;
                    break;
                case 2:
                    mask = 37792;
                    break;
                case 3:
                    mask = 14608;
                    break;
                case 4:
                    mask = 7801;
                    break;
                case 5:
                    mask = 37100;
                    break;
                default:
                    mask = 48149;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Entries are interned, so equal labels share one String instance.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        unpackStrings("", 32433, strings, 0);
        "".toCharArray()[0] ^= 20495;
        int packed = 12450 << 16 | 26248;
    }

    public static void clears() {
    }
}
