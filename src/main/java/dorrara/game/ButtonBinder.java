/*
 * A menu action that, when performed, asks the player to confirm, using the first entry of its
 * string table as the prompt and a LogoutAction built around this instance as the follow-up. The
 * constructor ignores the board it receives. The static initializer registers the class with
 * Static and fills the string table before any instance can run perform.
 */
package dorrara.game;

import i.Static;

public final class ButtonBinder implements MenuAction
{

    public ButtonBinder(Board board){
    }

     public final void perform()
     {
        Game.showConfirm(strings[0], new LogoutAction(this));
     }

    static {
        Static.regClass(315);
        // Runs inside the static block, so strings is set up before perform can read strings[0].
        cinitclone();
    }

    private static String[] strings;

    private static int mapCode(int code) {
        switch (code) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        }
        return 0;
    }

    // XOR-decodes the table, then splits it into length-prefixed strings
    private static void decodeStrings(String encoded, int seed, String[] dst, int off) {
        // Each char is XORed with one of seven keys chosen by its position modulo 7, each mixed
        // with the seed, so the same key table gives different output for different seeds.
        char[] s = encoded.toCharArray();
        for (int i = 0; i < s.length; ++i) {
            int key;
            switch (i % 7) {
            case 0: key = 62066; break;
            case 1: key = 25563; break;
            case 2: key = 57039; break;
            case 3: key = 56222; break;
            case 4: key = 51190; break;
            case 5: key = 51896; break;
            default: key = 29551; break;
            }
            s[i] ^= (char) (key ^ seed);
        }
        int idx = 0;
        int n = off;
        // After decoding, each record is a length char followed by that many chars. Records fill
        // dst from off upward, so dst must have one slot per record.
        while (idx < s.length) {
            int len = s[idx];
            idx++;
            dst[n] = new String(s, idx, len).intern();
            idx += len;
            n++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 21409, strings, 0);
        "".toCharArray()[5] ^= 23345;
        int n = 32429 << 16 | 16489;
    }

    public static void clears() {
    }
}
