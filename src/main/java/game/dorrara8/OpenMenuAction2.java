/*
 * Action that opens a confirmation through GameCanvas.showConfirm. The prompt comes from a static
 * string table filled when the class loads, and the two choices are a MenuInitAction and an
 * ExitAction5, both built with this action. decodeStrings turns one packed string into table
 * entries.
 */
package game.dorrara8;

import j.Static;

public final class OpenMenuAction2 implements Action {

    private static String[] stringTable;
    static {
        Static.regClass(123);
        cinitclone();
    }

    @Override
    public final void run4() {
        // The index expression evaluates to 187 - 187, so the prompt is always stringTable[0].
        GameCanvas.showConfirm(OpenMenuAction2.stringTable[(243 - 221 ^ 173) - (429 - 379 ^ 137)], new MenuInitAction(this), new ExitAction5(this));
    }

    /**
     * The GameScreen2 argument is ignored, and no state is kept.
     */
    public OpenMenuAction2(GameScreen2 gameScreen2) {
    }

    // Returns i for 1..5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
            case 1:
                return 527 - 526;
            case 2:
                return 900 - 898;
            case 3:
                return 675 - 347 ^ 0x14b;
            case 4:
                return 630 - 626;
            case 5:
                return 0x1af ^ 0x1aa;
            default:
                return 714 - 329 ^ 0x181;
        }
    }

    // XORs each char with k and a position-dependent key, then splits the result into length-prefixed strings.
    private static void decodeStrings(String s, int k, String[] out, int baseIdx) {
        // Each char is XORed with k and one of seven keys, chosen by the char's position mod 7.
        // The same call works in either direction, since XOR undoes itself.
        char[] data = s.toCharArray();
        for (int pos = 0x3dd ^ 0x3dd; pos < data.length; ++pos) {
            int key;
            switch (pos % (488 - 426 ^ 0x39)) {
                case 0:
                    key = 47500 - 238;
                    break;
                case 1:
                    key = 37011 - 411;
                    break;
                case 2:
                    key = 0x241 ^ 0x6ec8;
                    break;
                case 3:
                    key = 0x30e ^ 0x6423;
                    break;
                case 4:
                    key = 0x147 ^ 0x5247;
                    break;
                case 5:
                    key = 23979 - 317 ^ 0x1e3;
                    break;
                default:
                    key = 0x3a2 ^ 0xa344;
                    break;
            }
            data[pos] ^= k ^ key;
        }
        // The decoded chars form length-prefixed records: one char holding the length, then that
        // many chars. For example, chars 2 'a' 'b' 1 'c' store "ab" at out[baseIdx] and "c" at
        // out[baseIdx + 1]. out must have room for every record, or the store throws
        // ArrayIndexOutOfBoundsException.
        int pos = 705 - 462 ^ 0xf3;
        int idx = baseIdx;
        while (pos < data.length) {
            char len = data[pos];
            pos++;
            out[idx] = new String(data, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        // The length expression evaluates to 392 ^ 393, which is 1, so the table has exactly the
        // one slot that run4 reads.
        OpenMenuAction2.stringTable = new String[(0x213 ^ 0x61) - (369 - 303 ^ 0xa8) ^ (0x1db ^ 0x52)];
        decodeStrings("",
                (30502 - 480 ^ 0xb7) - (0x122 ^ 0x37f), stringTable,
                (709 - 483 ^ 3) - (380 - 111 ^ 0x1d7) ^ (0x322 ^ 0x325));
        "".toCharArray()[524 - 244 ^ 0x11a] ^= 16879 - 133
                ^ 0x1de;
        int packed = (13322 - 13 ^ 0x10b) << (0x3e6 ^ 0x3f6) | 0x2a5 ^ 0x667;
    }

    public static void clears() {
    }
}
