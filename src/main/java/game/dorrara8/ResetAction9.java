/*
 * Resets the shared list menu for a game screen. run4 switches the ListMenu singleton to the
 * stored GameScreen2, puts it in mode 0, then sets its title. The title comes from a one-entry
 * strings table built in the static initializer.
 */
package game.dorrara8;

import j.Static;

public final class ResetAction9 implements Action {
    private GameScreen2 game;

    public ResetAction9(GameScreen2 game) {
        this.game = game;
    }

    public final void run4() {
        ListMenu.getInstance().onSwitch(this.game);
        ListMenu.getInstance().setMode((byte)0, false);
        // The title is assigned after onSwitch and setMode, so this is the value left in place
        // when run4 returns.
        ListMenu.getInstance().title = strings[0];
    }

    private static String[] strings;

    static {
        Static.regClass(256);
        cinitclone();
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into out, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] out, int startIdx) {
        char[] block = encoded.toCharArray();
        for (int c = 0; c < block.length; ++c) {
            int mask;
            // Each character is XORed with the seed and with one of seven masks picked by its
            // position modulo 7.
            switch (c % 7) {
                case 0: mask = 63255; break;
                case 1: mask = 53968; break;
                case 2: mask = 16396; break;
                case 3: mask = 18312; break;
                case 4: mask = 63555; break;
                case 5: mask = 2018; break;
                default: mask = 21503; break;
            }
            block[c] = (char)(block[c] ^ seed ^ mask);
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < block.length) {
            // The first char of each run is its length, and the next len chars become one interned
            // string; out is filled from startIdx upward, one slot per run.
            int len = block[pos++];
            String s = new String(block, pos, len);
            out[idx] = s.intern();
            pos += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one string, the title used by run4.
        strings = new String[1];
        decodeStrings("", 38876, strings, 0);
        "".toCharArray()[7] ^= 13799;
        int packed = 0x47F4 << 16 | 0x2422;
    }

    public static void clears() {
    }
}
