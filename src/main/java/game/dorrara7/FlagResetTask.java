/*
 * Command that clears the global GameState flag and stores a zero byte under a key from its
 * decoded string table. The static block registers the class and then runs cinitclone, so
 * stringTable is filled before run3 can read it.
 */
package game.dorrara7;

import h.Static;

public final class FlagResetTask implements Command2 {
    public FlagResetTask(MenuItemsAction2 action) {
    }

    public final void run3() {
        // The in-memory flag is cleared before the stored byte is written, so both end up at their
        // cleared value.
        GameState.flag = false;
        SaveStore.saveByte(stringTable[0], 0);
    }

    /**
     * Maps 1 through 5 to themselves and every other value, including 0 and negatives, to 0.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    static {
        Static.regClass(219);
        cinitclone();
    }

    /**
     * Each char is XORed with key XOR a mask picked by position modulo 7, so position 9 uses the
     * case-2 mask. The decoded chars are then split into length-prefixed entries, stored from
     * startIdx onward.
     */
    private static void decodeStrings(String packed, int key, String[] target, int startIdx) {
        char[] bytes = packed.toCharArray();
        for (int pos = 0; pos < bytes.length; pos++) {
            int mask = 0;
            switch (pos % 7) {
                case 0:
                    mask = 57525;
                    break;
                case 1:
                    mask = 25655;
                    break;
                case 2:
                    mask = 43515;
                    break;
                case 3:
                    mask = 10116;
                    break;
                case 4:
                    mask = 17664;
                    break;
                case 5:
                    mask = 29977;
                    break;
                default:
                    mask = 24257;
                    break;
            }
            bytes[pos] = (char) (bytes[pos] ^ (key ^ mask));
        }
        // Each entry is a length char followed by that many chars.
        int offset = 0;
        int idx = startIdx;
        while (offset < bytes.length) {
            int len = bytes[offset];
            offset++;
            target[idx] = new String(bytes, offset, len).intern();
            offset += len;
            idx++;
        }
    }

    public static void cinitclone() {
        String[] table = new String[1];
        stringTable = table;
        decodeStrings("", 34806, table, 0);
        "".toCharArray()[0] ^= 21410;
        int seed = 26602 << 16 | 25226;
    }

    public static void clears() {
    }

    private static String[] stringTable;
}
