/*
 * Command that, when run, either opens the option list of its level screen or shows one message
 * from a per-class string table on a small set of map ids. The static block registers the class
 * and then calls cinitclone, which fills stringTable before run3 can read it.
 */
package game.dorrara7;

import h.Static;

public final class ActionTask2 implements Command2 {
    private LevelScreen session;

    public ActionTask2(LevelScreen session) {
        this.session = session;
    }

    public final void run3() {
        // Map ids 0, 201, 70 and 80 show the message instead; any other id, such as 5, passes the
        // stored screen to populateOptions.
        if (!(MapData.mapId == 0 || MapData.mapId == 201 || MapData.mapId == 70 || MapData.mapId == 80)) {
            LevelScreen.populateOptions(this.session);
        } else {
            GameState.showMessage(stringTable[0]);
        }
    }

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
        Static.regClass(218);
        cinitclone();
    }

    /**
     * Decodes in two passes. First, each char is XORed with key XOR a mask chosen by its position
     * modulo 7, so position 8 uses the case-1 mask. Then the result is read as length-prefixed
     * entries, which are written into target from startIdx upward, so target needs a slot for
     * every entry.
     */
    private static void decodeStrings(String packed, int key, String[] target, int startIdx) {
        char[] bytes = packed.toCharArray();
        for (int pos = 0; pos < bytes.length; pos++) {
            int mask = 0;
            switch (pos % 7) {
                case 0:
                    mask = 11147;
                    break;
                case 1:
                    mask = 10466;
                    break;
                case 2:
                    mask = 15292;
                    break;
                case 3:
                    mask = 21662;
                    break;
                case 4:
                    mask = 40915;
                    break;
                case 5:
                    mask = 53490;
                    break;
                default:
                    mask = 46585;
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
        decodeStrings("", 47984, table, 0);
        "".toCharArray()[0] ^= 2972;
        int seed = 11962 << 16 | 19182;
    }

    public static void clears() {
    }

    private static String[] stringTable;
}
