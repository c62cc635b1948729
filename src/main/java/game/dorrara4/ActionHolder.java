/*
 * Holds a GameWorld, a short array and an index, and on activate opens the shared Game.dialog with
 * the first entry of its string table as the prompt. The callback it hands over is an ActionTask3
 * built from this holder and the same array and index. The static initializer registers the class
 * and fills the table through cinitclone, so the table is ready before any instance runs activate.
 */
package game.dorrara4;

import e.Static;

public final class ActionHolder implements Action {
    public final GameWorld owner;
    private final short[] data;
    private final int index;
    /**
     * Filled once by cinitclone during class initialization; activate reads entry 0.
     */
    private static String[] lookupStrings;

    static {
        Static.regClass(307);
        cinitclone();
    }

    public ActionHolder(GameWorld owner, short[] data, int index) {
        this.owner = owner;
        this.data = data;
        this.index = index;
    }

    public final void activate() {
        Action callback = new ActionTask3(this, this.data, this.index);
        // In TextDialog.open, 0 is the input mode and 25 the maximum length, and true turns on
        // auto-wrap so the dialog keeps its measured prompt width.
        Game.dialog.open(lookupStrings[0], callback, 0, 25, true);
        // Set only after open has configured and laid out the dialog.
        Game.currentDialog = Game.dialog;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, including 0 and negatives.
     */
    private static int codeForCase(int caseNumber) {
        switch (caseNumber) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes the data, then splits it into length-prefixed strings.
    private static void decodeStringTable(String data, int index, String[] destination, int destOffset) {
        char[] raw = data.toCharArray();
        for (int index2 = 0; index2 < raw.length; index2++) {
            int temp;
            switch (index2 % 7) {
                case 0:
                    temp = 16488;
                    break;
                case 1:
                    temp = 53779;
                    break;
                case 2:
                    temp = 39318;
                    break;
                case 3:
                    temp = 25408;
                    break;
                case 4:
                    temp = 25071;
                    break;
                case 5:
                    temp = 64440;
                    break;
                default:
                    temp = 39381;
                    break;
            }
            // The key for each char is the index argument XORed with a constant picked by position
            // modulo 7, so positions 0, 7 and 14 share a constant.
            raw[index2] = (char) (raw[index2] ^ (index ^ temp));
        }
        int offset = 0;
        int idx = destOffset;
        while (offset < raw.length) {
            // Each entry is one length char followed by that many chars; for example, decoded
            // chars 2, 'a', 'b' give "ab" and move offset from 0 to 3.
            int length = raw[offset++];
            destination[idx++] = new String(raw, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStringTable("", 4826, lookupStrings, 0);
        "".toCharArray()[2] ^= 12585;
        int packed = 12560 << 16 | 22534;
    }

    public static void clears() {
    }
}
