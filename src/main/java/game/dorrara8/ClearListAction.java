/*
 * When run, sends the owner's selected unit ids to the server as a typed list, shows a status
 * line, then empties the selection. The status text is entry 0 of a string table that the static
 * initializer fills through cinitclone when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class ClearListAction implements Action {

    public ClearListAction(CartCheckCommand chooseMobScreen) {
        this.owner = chooseMobScreen;
    }

    public final void run4() {
        // The ids go out before removeAllElements runs, because clearing first would leave nothing
        // in the vector handed to the sender.
        PacketSender.getInstance().sendTypedUnitIds(1, this.owner.state.selectedIds);
        GameCanvas.showStatus(stringTable[0], false);
        this.owner.state.selectedIds.removeAllElements();
    }
    private CartCheckCommand owner;
    private static String[] stringTable;
    static {
        Static.regClass(172);
        cinitclone();
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else. For example, case 1 works out as
     * (953 - 489) ^ 0x1d1 = 464 ^ 465 = 1.
     */
    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 953 - 489 ^ 0x1d1;
            case 0x00000002:
                return 124 - 122;
            case 0x00000003:
                return 602 - 599;
            case 0x00000004:
                return 452 - 448;
            case 0x00000005:
                return 882 - 877;
        }
        return 0x118 ^ 0x118;
    }

    // Unpacks length-prefixed strings from the masked blob into the table, starting at base.
    private static void decodeStrings(String blob, int seed, String[] table, int base) {
        char[] b = blob.toCharArray();
        for (int i = 0; i < b.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 45847 - 357 ^ 0x166;
                    break;
                case 1:
                    mask = 33795 - 667;
                    break;
                case 2:
                    mask = 65059 - 23 ^ 0xc;
                    break;
                case 3:
                    mask = 32530 - 59;
                    break;
                case 4:
                    mask = 7282 - 968;
                    break;
                case 5:
                    mask = 41678 - 124;
                    break;
                default:
                    mask = 57220 - 487 ^ 0x9d;
                    break;
            }
            // Each char is XORed with seed ^ mask, and the mask is chosen by i % 7, so the same
            // mask comes back every seven positions.
            b[i] ^= seed ^ mask;
        }
        int off = 0;
        for (int idx = base; off < b.length; idx++) {
            // The char at off is read as a length, the next len chars become one interned entry,
            // and off jumps past them.
            int len = b[off++];
            table[idx] = new String(b, off, len).intern();
            off += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", (0xec ^ 0x3624) - (0x35f ^ 0x8b), stringTable, 0);
        "".toCharArray()[2] ^= 23676 - 522;
        int packed = (0x35 ^ 0x2021) << (0x3cd ^ 0x3dd) | 0x48 ^ 0x5ed7;
    }

    public static void clears() {
    }
}
