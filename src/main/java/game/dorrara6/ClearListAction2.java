/*
 * An Action that sends the screen's network list, opens a dialog with a stored string and then
 * empties that list. The text comes from decodedStrings, which the static initializer fills once
 * through cinitclone() and decodeStrings().
 */
package game.dorrara6;

import g.Static;

public final class ClearListAction2 implements Action {

    static {
        // Runs once when the class loads, before any run2() can read decodedStrings.
        Static.regClass(254);
        cinitclone();
    }
    private ActionHandler3 screen = null;

    public ClearListAction2(ActionHandler3 screen) {
        this.screen = screen;
    }

    public final void run2() {
        ActionHandler3 alias;
        // The list is emptied only after it has been passed, with option 1, to sendOptionalList.
        PacketSender.getInstance().sendOptionalList(126 - 125, (alias = this.screen).game.network);
        // Uses slot 0 of decodedStrings with the flag false.
        Game.openDialog(decodedStrings[(0x20 ^ 0x121) - (0x28 ^ 0xa8) ^ (0x9c ^ 0x1d)], (0x29d ^ 0x29d) != 0);
        ActionHandler3 alias2;
        (alias2 = this.screen).game.network.removeAllElements();
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 344 - 312 ^ 0x21;
            case 2: return 489 - 372 ^ 0x77;
            case 3: return 486 - 483;
            case 4: return 712 - 708;
            case 5: return 0x143 ^ 0x146;
            default: return 834 - 834;
        }
    }

    // ── string decryption ──
    private static String[] decodedStrings;

    /**
     * XORs each char with the seed combined with one of seven keys, chosen by i % 7. It then reads
     * the result as records: one char holding a length n, followed by n chars that are interned
     * into out[j], starting at slot off.
     */
    private static void decodeStrings(String enc, int seed, String[] out, int off) {
        char[] ca = enc.toCharArray();
        for (int i = 408 - 408; i < ca.length; i++) {
            int k;
            switch (i % (0x38c ^ 0x38b)) {
                case 0:
                    k = 0x33a ^ 0xf77c;
                    break;
                case 1:
                    k = 61941 - 295 ^ 0x163;
                    break;
                case 2:
                    k = 0x81 ^ 0x68fd;
                    break;
                case 3:
                    k = 38202 - 477 ^ 0x172;
                    break;
                case 4:
                    k = 9997 - 449 ^ 0x168;
                    break;
                case 5:
                    k = 55682 - 450 ^ 0x18c;
                    break;
                default:
                    k = 13913 - 376 ^ 0xab;
            }
            ca[i] = (char) (ca[i] ^ (seed ^ k));
        }
        int i = 0x352 ^ 0x352, j = off;
        while (i < ca.length) {
            int n = ca[i++];
            out[j] = new String(ca, i, n).intern();
            i += n;
            j++;
        }
    }

    public static void cinitclone() {
        // Sized for one entry.
        decodedStrings = new String[(295 - 156 ^ 0x57) - (215 - 189) ^ 479 - 284];

        decodeStrings("", 904 - 368 ^ 41540 - 781, decodedStrings, (232 - 220 ^ 0x1ec) - (0x203 ^ 0x3b7) ^ (403 - 122 ^ 0x135));
        int i = 198 - 156 ^ 0x26, m = 0xd8 ^ 0x301f;
        char[] ca = "".toCharArray();
        ca[i] = (char) (ca[i] ^ m);

        int v = (0x152 ^ 0x30e8) << 260 - 244 | 0x8e ^ 0x2798;
    }

    public static void clears() {
    }
}
