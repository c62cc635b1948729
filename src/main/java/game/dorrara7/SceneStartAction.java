/*
 * Opens a dialog with entry 0 of a one-entry string table, passing a ShowDialogAction that carries
 * this action and the ItemInfo given at construction. The table is filled by cinitclone from the
 * static block, so it is set up before any instance runs.
 */
package game.dorrara7;

import h.Static;

public final class SceneStartAction implements Action {

    /**
     * ItemInfo forwarded to the ShowDialogAction built in run; the GameContext argument is not
     * stored.
     */
    private final ItemInfo newInfo;

    public SceneStartAction(GameContext gameContext, ItemInfo itemInfo) {
        newInfo = itemInfo;
    }

    public final void run() {
        GameMain.showDialog(stringTable[0], new ShowDialogAction(this, newInfo));
    }

    //region [ DECODER ]
    private static String[] stringTable;

    private static int mapIndex(int i) {
        // Maps 1 to 5 onto themselves and every other value, such as 0 or 9, onto 0.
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

            // The key cycles with idx % 7, so chars 0, 7 and 14 share one key, each XORed with
            // mask ^ key.
            switch (idx % 7) {
                case 0:
                    key = 57847;
                    break;
                case 1:
                    key = 46306;
                    break;
                case 2:
                    key = 10796;
                    break;
                case 3:
                    key = 50711;
                    break;
                case 4:
                    key = 37772;
                    break;
                case 5:
                    key = 5237;
                    break;
                default:
                    key = 33191;
                    break;
            }

            chars[idx] ^= (char) (mask ^ key);
        }

        int pos = 0;
        int idx = offset;

        while (pos < chars.length) {
            // The first decoded char gives the length; for example [3,'x','y','z'] produces the
            // single entry "xyz" at out[offset].
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 62613, stringTable, 0);
        "".toCharArray()[4] ^= 11715;
        int marker = 18676 << 16 | 4922;
    }

    public static void clears() {
    }

    static {
        Static.regClass(298);
        cinitclone();
    }
    //endregion
}
