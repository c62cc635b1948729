/*
 * Action that builds a two-entry list menu and shows it on Game.screen. Each entry's label is the
 * first decoded string followed by a number. Each entry also carries a PlayTrackAction holding
 * this builder, its loop position and the baseIndex fixed at construction. The static block
 * registers the class and fills the one-slot string table before execute can run.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class LevelMenuBuilder implements Action
{
    private final int baseIndex;
    private static String[] stringTable;
    static {
        Static.regClass(268);
        cinitclone();
    }

    public LevelMenuBuilder(GameState world, int baseIndex)
    {
        this.baseIndex = baseIndex;
    }

    public final void execute()
    {
        Vector entries = new Vector();
        // The bound is 0x82 ^ 0x80 = 2, so only i = 0 and i = 1 are built.
        for (int i = (0x376 ^ 0x376); i < (0x82 ^ 0x80); i++)
        {
            // The table index evaluates to 0, and the appended number is 7 + 2 * i: 7 for the
            // first entry and 9 for the second.
            entries.addElement(new MenuItem(new StringBuffer(stringTable[(0x19c ^ 0x2d1) - (459 - 387 ^ 0x13c) ^ (0x3d8 ^ 0x201)]).append(853 - 846 + i * (0x391 ^ 0x393)).toString(), new PlayTrackAction(this, i, baseIndex)));
        }
        // The second argument evaluates to 2; ShopMenuBuilder passes 0 to the same call.
        Game.screen.showList(entries, ((729 - 241) ^ 0x1ea));
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int selectCount(int i) {
        switch (i) {
            case 1:
                return 0x1a2 ^ 0x1a3;
            case 2:
                return 686 - 315 ^ 0x171;
            case 3:
                return 983 - 980;
            case 4:
                return 12 - 8;
            case 5:
                return 945 - 940;
            default:
                return 498 - 199 ^ 0x12b;
        }
    }

    // Decodes the packed table: each entry is a length char followed by that many chars.
    private static void fillStringTable(String encoded, int key, String[] out, int index) {
        char[] data = encoded.toCharArray();
        // Uses the same scheme as ItemRef: 149 - 142 gives a cycle of seven masks, each combined
        // with key and applied to one char before the length-prefixed split.
        for (int i = 433 - 433; i < data.length; i++) {
            int mask;
            switch (i % (149 - 142)) {
                case 0:
                    mask = 63477 - 187 ^ 0x1c5;
                    break;
                case 1:
                    mask = 27171 - 176 ^ 0x1eb;
                    break;
                case 2:
                    mask = 8667 - 150 ^ 0x139;
                    break;
                case 3:
                    mask = 8554 - 404 ^ 4;
                    break;
                case 4:
                    mask = 23527 - 456 ^ 0x7c;
                    break;
                case 5:
                    mask = 31853 - 487;
                    break;
                default:
                    mask = 39850 - 148 ^ 0x1a3;
                    break;
            }
            data[i] = (char) (data[i] ^ ((key ^ mask) & 0xffff));
        }
        int pos = 0x12c ^ 0x12c, slot = index;
        while (pos < data.length) {
            char len = data[pos++];
            out[slot++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 530 - 529 = 1, exactly the one slot that execute reads.
        stringTable = new String[(0x324 ^ 0x136) - (1114 - 585)];
        // The starting slot works out to 602 ^ 602 = 0.
        fillStringTable("", ((0x1c5 ^ 0xd954) - (0x7a ^ 0x3a5)), stringTable, ((1215 - 368) ^ 0x115) ^ ((1014 - 368) ^ 0xdc));
        char[] scratch = "".toCharArray();
        scratch[0x268 ^ 0x26b] = (char)(scratch[(0x268 ^ 0x26b)] ^ ((25281 - 462) ^ 0x1d9));
        int packed = ((20772 - 59) ^ 0xf3) << (252 - 236) | (32408 - 37);
    }

    public static void clears() {
    }
}
