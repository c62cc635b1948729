/*
 * When run, sends the menu item's offset and level to the server, unless the player is in a clan
 * or party and the item's level is 0. In that case it shows entry 0 of its string table instead.
 * The target item is fixed at construction, and the combat screen argument is not stored. The
 * static initializer fills the table through cinitclone when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class RetryAction implements Action {

    public RetryAction(GameState3 combatScreen, LabelSprite menuItem) {
        this.target = menuItem;
    }
    private final LabelSprite target;
    private static String[] stringTable;
    static {
        Static.regClass(173);
        cinitclone();
    }

    public final void run4() {
        // && binds tighter than ||, so this sends when both clanId and partyId are -1 or less, or
        // when the level is nonzero. For example, clanId 3, partyId -1 and level 0 fails both
        // tests, so the text is shown.
        if (GameCanvas.display.player.clanId <= -1 && GameCanvas.display.player.partyId <= -1 || this.target.level != 0) {
            PacketSender.getInstance().sendShortByteNoFlush(this.target.offset, this.target.level);
            return;
        }
        GameCanvas.showText(stringTable[0]);
    }

    /**
     * Gives back 1 to 5 as passed and 0 otherwise; case 4 is (173 - 62) ^ 0x6b = 111 ^ 107 = 4.
     */
    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 0x1ee ^ 0x1ef;
            case 0x00000002:
                return 0x347 ^ 0x345;
            case 0x00000003:
                return 0xd4 ^ 0xd7;
            case 0x00000004:
                return 173 - 62 ^ 0x6b;
            case 0x00000005:
                return 630 - 625;
        }
        return 0x313 ^ 0x313;
    }

    // Unpacks length-prefixed strings from the masked blob into the table, starting at base.
    private static void decodeStrings(String blob, int seed, String[] table, int base) {
        char[] b = blob.toCharArray();
        for (int i = 0; i < b.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x27c ^ 0x41c7;
                    break;
                case 1:
                    mask = 16033 - 247 ^ 0x8a;
                    break;
                case 2:
                    mask = 46137 - 340 ^ 0xad;
                    break;
                case 3:
                    mask = 48044 - 49 ^ 0x141;
                    break;
                case 4:
                    mask = 0x2ff ^ 0xa01c;
                    break;
                case 5:
                    mask = 50421 - 49;
                    break;
                default:
                    mask = 2 ^ 0xaac9;
                    break;
            }
            // The mask is chosen from seven values by i % 7 and combined with the seed before the
            // XOR.
            b[i] ^= seed ^ mask;
        }
        int off = 0;
        for (int idx = base; off < b.length; idx++) {
            int len = b[off++];
            table[idx] = new String(b, off, len).intern();
            off += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", (33595 - 134 ^ 0x69) - (0x2de ^ 0x1d2), stringTable, 0);
        "".toCharArray()[15] ^= 9950 - 234;
        int packed = (0x1da ^ 0x6313) << (0x8d ^ 0x9d) | 13272 - 539;
    }

    public static void clears() {
    }
}
