/*
 * Builds a two-entry menu and hands it to Game.u.a when run2 is called. Each entry pairs a label
 * from the static strings table with an action that holds this object, and through it the
 * GameState3 kept in owner. The table is filled in the static initializer, so the labels exist
 * before any instance can run.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ChatMenuAction implements Action {

    public final GameState3 owner;
    private static String[] strings;

    static {
        Static.regClass(210);
        cinitclone();
    }

    public ChatMenuAction(GameState3 parent) {
        this.owner = parent;
    }

    @Override
    public final void run2() {
        Vector menuItems = new Vector();

        // The order of addition sets the entry order: strings[0] goes with RefreshAction2 and
        // strings[1] with TickCommand.
        menuItems.addElement(new BaseItem(
            strings[0],
            new RefreshAction2(this)
        ));

        menuItems.addElement(new BaseItem(
            strings[1],
            new TickCommand(this)
        ));

        // The second argument evaluates to 0 (682 - 682).
        Game.u.a(menuItems, 682 - 682);
    }

    /**
     * Returns i unchanged for 1 through 5 and 0 for any other value, so 7 and -1 both give 0.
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
                    mask = 6852;
                    break;
                case 1:
                    mask = 15571;
                    break;
                case 2:
                    mask = 2766;
                    break;
                case 3:
                    mask = 28743;
                    break;
                case 4:
                    mask = 13369;
                    break;
                case 5:
                    mask = 33015;
                    break;
                default:
                    mask = 26845;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Each entry is a length char followed by that many chars, and slots fill upward from
            // offset, so target needs room for every entry in the packed data.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The size matches the two labels read by run2.
        strings = new String[2];
        unpackStrings("", 4878, strings, 0);
        "".toCharArray()[5] ^= 29876;
        int packed = 31863 << 16 | 1751;
    }

    public static void clears() {
    }
}
