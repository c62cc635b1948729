/*
 * Confirmation action for one entry of a list. On execute it reads the ItemData at the board's
 * mapWidth position in its vector. It builds a prompt from table strings placed around the item's
 * name and id, then passes the prompt to Game.showConfirm with an ActionTrigger2 that wraps this
 * action. The static block fills the string table when the class loads.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ListItemAction implements Action {
    static {
        // Static.regClass runs before cinitclone, and both run at class load, so stringTable is
        // filled before any execute.
        Static.regClass(4);
        cinitclone();
    }
    private final Vector items;
    public final Board2 owner;
    private static String[] stringTable;

    public ListItemAction(Board2 board, Vector items) {
        owner = board;
        this.items = items;
    }

    public final void execute() {
        // mapWidth serves as the list index; a value outside 0 to size()-1 makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        ItemData data = (ItemData) items.elementAt(owner.mapWidth);
        Game.showConfirm(
            new StringBuffer().append(stringTable[0]).append(data.name)
                .append(stringTable[1])
                .append(data.id).append(stringTable[2]).toString(),
            new ActionTrigger2(this));
    }

    public static void clears() {}

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, so 9 gives 0.
     */
    private static int mapChoice(int choice) {
        switch (choice) {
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

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void fillStringTable(String obfuscated, int startIdx, String[] dest, int destIdx) {
        char[] chars = obfuscated.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each char is XORed with startIdx and with one of seven masks picked by position
            // modulo 7, so position 8 uses the case 1 mask.
            switch (i % 7) {
                case 0:
                    mask = 0x51EC;
                    break;
                case 1:
                    mask = 0xFE8A;
                    break;
                case 2:
                    mask = 0x5E5D;
                    break;
                case 3:
                    mask = 0xF759;
                    break;
                case 4:
                    mask = 0x565C;
                    break;
                case 5:
                    mask = 0x8051;
                    break;
                default:
                    mask = 0xED69;
            }
            chars[i] ^= startIdx ^ mask;
        }
        int pos = 0;
        int idx = destIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            dest[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Three slots, matching stringTable[0] to [2] read by execute.
        stringTable = new String[3];
        fillStringTable("", 9781, stringTable,
                0);
        int regVar = 0x7070 << 16 | 0x1C73;
    }
}
