/*
 * When run, opens a menu of two entries labelled strings[0] followed by 7 and by 9. Each entry is
 * built with a ChannelPlayTask carrying the entry's position n and this builder's index. The
 * static initializer fills the one-slot strings table once, before run2 can read it.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MenuBuilder implements Action {

    private final int index;

    public MenuBuilder(GameState3 gameState3, int index) {
        this.index = index;
    }

    public final void run2() {
        Vector vector = new Vector();
        // The loop bound evaluates to 2 and the label number is 7 + 2n, so n = 0 gives 7 and n = 1
        // gives 9.
        for (int n = ((0x376 ^ 0x376)); n < ((0x82 ^ 0x80)); ++n) {
            vector.addElement(new BaseItem(new StringBuffer(strings[((0x19c ^ 0x2d1) - (459 - 387 ^ 0x13c) ^ (0x3d8 ^ 0x201))]).append(((853 - 846) + n * (0x391 ^ 0x393))).toString(), new ChannelPlayTask(this, n, this.index)));
        }
        // The second argument to open evaluates to 2, whereas OptionsMenu passes 0.
        Game.menu.open(vector, ((729 - 241) ^ 0x1ea));
    }

    private static int pickOffset(int choice) {
        switch (choice) {
            case 1:
                return ((0x1a2 ^ 0x1a3));
            case 2:
                return ((686 - 315) ^ 0x171);
            case 3:
                return ((983 - 980));
            case 4:
                return ((12 - 8));
            case 5:
                return ((945 - 940));
            default:
                return ((498 - 199) ^ 0x12b);
        }
    }

    // XOR-decodes the text, then splits it into length-prefixed strings stored from target[start] on
    private static void decodeStrings(String text, int seed, String[] target, int start) {
        char[] chars = text.toCharArray();
        for (int index = ((433 - 433)); index < chars.length; index++) {
            int mask;
            switch (index % (149 - 142)) {
                case 0:
                    mask = (63477 - 187) ^ 0x1c5;
                    break;
                case 1:
                    mask = (27171 - 176) ^ 0x1eb;
                    break;
                case 2:
                    mask = (8667 - 150) ^ 0x139;
                    break;
                case 3:
                    mask = (8554 - 404) ^ 4;
                    break;
                case 4:
                    mask = (23527 - 456) ^ 0x7c;
                    break;
                case 5:
                    mask = 31853 - 487;
                    break;
                default:
                    mask = (39850 - 148) ^ 0x1a3;
                    break;
            }
            chars[index] ^= seed ^ mask;
        }
        int pos = ((0x12c ^ 0x12c));
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Allocates one slot, filled from index 0, which is the slot run2 reads.
        strings = new String[((0x324 ^ 0x136) - (1114 - 585))];
        decodeStrings("", (0x1c5 ^ 0xd954) - (0x7a ^ 0x3A5), strings, 1215 - 368 ^ 0x115 ^ (1014 - 368 ^ 0xdc));
        "".toCharArray()[(0x268 ^ 0x26b)] ^= (25281 - 462) ^ 0x1d9;
        int value = ((20772 - 59) ^ 0xf3) << 252 - 236 | (32408 - 37);
    }

    private static String[] strings;

    static {
        // strings is declared above this block without an initializer, so cinitclone's values
        // survive class initialization.
        Static.regClass(268);
        cinitclone();
    }

    public static void clears() {
    }
}
