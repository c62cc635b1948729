/*
 * Action that opens a notice built from the single entry of its string table, with a new
 * ResetSendListener bound to this action as its callback. The table is filled once in the static
 * initializer, after the class registration call, so it exists before run3 can read it.
 */
package game.dorrara7;

import h.Static;

// Shows a notice whose callback is ResetSendListener.
public final class ShowListAction implements Action {
    private static String[] strings;

    static {
        Static.regClass(181);
        cinitclone();
    }

    public ShowListAction(GameContext ctx) {
        // constructor with unused GameContext param
    }

    public final void run3() {
        GameState.showNotice(strings[0], new ResetSendListener(this));
    }

    private static int selectValue(int n) {
        switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    private static void decodeStrings(String raw, int magic, String[] table, int startIdx) {
        char[] buf = raw.toCharArray();
        // Char i is XORed with magic ^ seed, and the seed is chosen by i % 7, so chars 0, 7 and 14
        // share a key. The result is split into records, each a length char followed by that many
        // chars, stored in consecutive slots from startIdx.
        for (int i = 0; i < buf.length; i++) {
            int seed;
            switch (i % 7) {
            case 0: seed = 32390; break;
            case 1: seed = 5803; break;
            case 2: seed = 40785; break;
            case 3: seed = 8253; break;
            case 4: seed = 16828; break;
            case 5: seed = 54560; break;
            default: seed = 61261; break;
            }
            buf[i] = (char)(buf[i] ^ (magic ^ seed));
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < buf.length) {
            int len = buf[pos++];
            table[idx++] = new String(buf, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        String enc = "";
        strings = new String[1];
        decodeStrings(enc, 7241, strings, 0);
        "".toCharArray()[13] ^= 28048;
        int v = 24916 << 16 | 16694;
    }

    public static void clears() {
    }
}
