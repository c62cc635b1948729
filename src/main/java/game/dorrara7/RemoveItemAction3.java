/*
 * A Command2 that removes one item slot. It tells the server the slot's subId, sets a named
 * GameState flag to true, and drops the slot from the context's item list. The slot and its list
 * position are captured at construction. The one-entry string table, built once in the static
 * initializer, supplies the flag name.
 */
package game.dorrara7;

import h.Static;

public final class RemoveItemAction3 implements Command2 {
    private GameContext gameContext;
    private final ItemSlot item;
    /**
     * This position in gameContext.items is fixed when the command is built. removeElementAt
     * throws if it is no longer inside the list, and removes whatever now sits there if the list
     * has shifted.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(95);
        cinitclone();
    }

    public RemoveItemAction3(GameContext gameContext, ItemSlot item, int index) {
        this.gameContext = gameContext;
        this.item = item;
        this.index = index;
    }

    public final void run3() {
        // The byte sent with subId is 1 (0x182 ^ 0x183).
        ServerSender.getInstance().sendShortByteD(item.subId, (byte) (0x182 ^ 0x183));
        // The index works out as 472 ^ 0x91 = 329, minus 282 gives 47, and 47 ^ 47 = 0, so
        // strings[0] names the flag; 964 - 963 != 0 passes true.
        GameState.setFlag(strings[(614 - 142 ^ 0x91) - (0xc8 ^ 0x1d2) ^ 445 - 398], 964 - 963 != 0);
        // The local removal comes after the server message and the flag, and it uses the stored
        // index rather than searching for item.
        gameContext.items.removeElementAt(index);
    }

    /**
     * Hands back 1 to 5 as given (case 3: 100 ^ 0x67 = 3) and 0 otherwise.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 797 - 796;
            case 2:
                return 512 - 470 ^ 0x28;
            case 3:
                return 354 - 254 ^ 0x67;
            case 4:
                return 0x306 ^ 0x302;
            case 5:
                return 820 - 815;
            default:
                return 708 - 279 ^ 0x1ad;
        }
    }

    // Decodes length-prefixed strings from the XOR-masked source into the table.
    private static void decodeStrings(String s, int key, String[] table, int start) {
        char[] cs = s.toCharArray();
        // Masks repeat every 7 positions (266 ^ 0x10d = 7) and are combined with key before each
        // char is XORed.
        for (int pos = 704 - 384 ^ 0x140; pos < cs.length; pos++) {
            int mask;
            switch (pos % (671 - 405 ^ 0x10d)) {
                case 0:
                    mask = 0xde ^ 0xa727;
                    break;
                case 1:
                    mask = 26548 - 5 ^ 0x96;
                    break;
                case 2:
                    mask = 60658 - 134 ^ 0xb0;
                    break;
                case 3:
                    mask = 3974 - 381 ^ 0x5c;
                    break;
                case 4:
                    mask = 41690 - 507;
                    break;
                case 5:
                    mask = 21306 - 330;
                    break;
                default:
                    mask = 62824 - 40 ^ 0x1ef;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 530 - 530;
        int index = start;
        // Reads a length char, copies that many chars into an interned String at the next table
        // slot, then skips past them.
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            table[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The table holds one slot (877 - 876), and decoding starts at index 0, matching the
        // strings[0] read in run3.
        strings = new String[(0xc5 ^ 0x3a8) - (996 - 50 ^ 0xde)];
        decodeStrings("", 0xd3 ^ 0x3cf ^ 995 - 565,
                strings, 0x117 ^ 0xb2 ^ (360 - 97 ^ 0xa2));
        ""
                .toCharArray()[651 - 411 ^ 0xf8] ^= 3908 - 159 ^ 0x2a;
        int packed = (29777 - 261 ^ 0x38) << (0x37 ^ 0x27) | 0x8e ^ 0x2f96;
    }

    public static void clears() {}
}
