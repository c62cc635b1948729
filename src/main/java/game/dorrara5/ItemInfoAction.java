package game.dorrara5;

import f.Static;

import java.util.Vector;

/**
 * Command that shows a message about the item selected on a board and
 * continues with {@link ProfileSyncTask}.
 */
public final class ItemInfoAction implements Action {
    /** The board this action belongs to; its {@code selectedIndex}
     *  identifies the chosen item. */
    public final Board list;

    /** The items shown on the board. */
    private final Vector items;
    /**
     * Creates an action bound to a specific board and item list.
     *
     * @param list  the originating Board (source of {@code selectedIndex})
     * @param items vector of {@link ItemData} entries shown on the board
     */
    public ItemInfoAction(Board list, Vector items) {
        this.list = list;
        this.items = items;
    }

    /**
     * Asks to confirm, with the selected item's name and count, and runs
     * {@link ProfileSyncTask} on yes.
     */
    public final void execute() {
        ItemData item = (ItemData) this.items.elementAt(this.list.cursor);

        Game.showConfirm(new StringBuffer(stringTable[0]).append(item.name).append(stringTable[1]).append(item.id).
                append(stringTable[2]).toString(), new ProfileSyncTask(this));
    }

    private static int getShift(int index) {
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

    /** Decodes XOR-masked, length-prefixed strings into the table. */
    private static void decodeStrings(String encoded, int seed, String[] table, int startIndex) {
        char[] chars = encoded.toCharArray();

        int mask;
        for (int i = 0; i < chars.length; i++) {
            switch (i % 7) {
                case 0: mask = 49929; break;
                case 1: mask = 35515; break;
                case 2: mask = 8099; break;
                case 3: mask = 34221; break;
                case 4: mask = 62762; break;
                case 5: mask = 5333; break;
                default: mask = 35402; break;
            }
            chars[i] = (char) (chars[i] ^ seed ^ mask);
        }

        int pos = 0;
        int idx = startIndex;

        while (pos < chars.length) {
            int len = chars[pos++];

            table[idx++] = new String(chars, pos, len).intern();

            pos += len;
        }
    }

    static {
        Static.regClass(111);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[3];
        decodeStrings("",
                26822,
                stringTable, 0);
        char[] chars = "".toCharArray();
        int shift = (26621 << 16) | 12302;
    }

    public static void clears() {
    }

    private static String[] stringTable;
}
