/*
 * When performed, looks up one entry of a shared list by the owner state's mapWidth value. It then
 * shows a dialog whose text wraps that entry's name and base in three strings from str, with a
 * ResultHandler bound to this action. The string table is decoded once when the class loads.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ListItemAction implements Action {
    /**
     * items and owner are fixed at construction; the list is read each time perform runs, so later
     * changes to it show up.
     */
    private final Vector items;
    public final GameState owner;

    public ListItemAction(GameState state, Vector list) {
        owner = state;
        items = list;
    }

    public final void perform() {
        // owner.mapWidth must be a valid index into items when perform runs, or elementAt throws;
        // the entry must be an ItemData.
        ItemData data = (ItemData)items.elementAt(owner.mapWidth);
        Game.showDialog((new StringBuffer(str[0])).append(data.name).append(str[1]).append(data.base).append(str[2]).toString(), new ResultHandler(this));
    }
    
    private static String str[];

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapSlotB(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // Decodes the packed text and stores its length-prefixed strings into out, beginning at index start.
    private static void unpackStrings(String packed, int seed, String[] out, int start) {
        char in[];
        int inLen = (in = packed.toCharArray()).length;
        for (int inIdx = 0; inIdx < inLen; inIdx++) {
            char mask;
            // Decodes like DialogPlayer's method but with its own seven masks and seed; position
            // mod 7 picks the mask.
            switch (inIdx % 7) {
            case 0: // '\0'
                mask = 20972;
                break;

            case 1: // '\001'
                mask = 65162;
                break;

            case 2: // '\002'
                mask = 24157;
                break;

            case 3: // '\003'
                mask = 63321;
                break;

            case 4: // '\004'
                mask = 22108;
                break;

            case 5: // '\005'
                mask = 32849;
                break;

            default:
                mask = 60777;
                break;
            }
            in[inIdx] ^= mask;
            in[inIdx] ^= seed;
        }

        int offset = 0;
        int outIdx = start;
        // Records are a length char followed by that many chars, stored and interned from index
        // start upward.
        while (offset < in.length) {
            char strLen = in[offset];
            offset++;
            out[outIdx] = new String(in, offset, strLen).intern();
            offset += strLen;
            outIdx++;
        }
    }

    public static void cinitclone() {
        // Three slots, matching str[0] to str[2] read by perform.
        str = new String[3];
        unpackStrings("", 9781, str, 0);
        "".toCharArray()[8] ^= 10402;
        int key = 0x7070 << 16 | 7283;
    }

    public static void clears() {
    }

    static {
        // Runs once at class load, so str is filled before perform builds its dialog text.
        Static.regClass(4);
        cinitclone();
    }
}
