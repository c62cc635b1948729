/*
 * Ends the game after showing a closing message built from the current context's text and entry 0
 * of a one-entry string table. The table is filled once, when the static block runs cinitclone,
 * before run can read it.
 */
package game.dorrara7;

import h.Static;

public final class ExitAction implements Action {

    /**
     * Context handed to GameContext.showMessage in run.
     */
    private GameContext owner;

    public ExitAction(GameContext gameContext) {
        owner = gameContext;
    }

    public final void run() {
        // Entry 0 is joined onto GameContext.current.text and shown for owner before
        // GameMain.endGame runs.
        GameContext.showMessage(owner, ItemInfo.joinLines(GameContext.current.text, stringTable[0]), 80, 120);
        GameMain.endGame();
    }

    //region [ DECODER ]
    private static String[] stringTable;

    private static int mapIndex(int i) {
        // Returns 1 to 5 unchanged and 0 for anything else, so 7 or -1 give 0.
        return switch (i) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            default -> 0;
        };
    }

    // each entry is stored as a length char followed by that many chars
    private static void decodeStrings(String data, int mask, String[] out, int offset) {
        final char[] chars = data.toCharArray();

        for (int idx = 0; idx < chars.length; idx++) {
            int key = 0;

            // Keys repeat every seven chars, so index 8 is XORed with mask ^ the same key used at
            // index 1.
            switch (idx % 7) {
                case 0:
                    key = 17454;
                    break;
                case 1:
                    key = 34854;
                    break;
                case 2:
                    key = 43139;
                    break;
                case 3:
                    key = 32312;
                    break;
                case 4:
                    key = 12373;
                    break;
                case 5:
                    key = 13372;
                    break;
                default:
                    key = 26088;
                    break;
            }

            chars[idx] ^= (char) (mask ^ key);
        }

        int pos = 0;
        int idx = offset;

        while (pos < chars.length) {
            // Decoded chars [2,'a','b',1,'c'] yield the entries "ab" and "c", written to
            // out[offset] and out[offset+1].
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 51422, stringTable, 0);
        "".toCharArray()[8] ^= 28325;
        int marker = 16022 << 16 | 2143;
    }

    public static void clears() {
    }

    static {
        Static.regClass(300);
        cinitclone();
    }
    //endregion
}
