/*
 * Action that calls GameCanvas.showDialog with lookupStrings[0] and a new ShowItemAction built
 * from this action and the stored GameItem. The GameState3 constructor argument is not kept.
 * lookupStrings is allocated by the static initializer and passed to decodeStrings there.
 */
package game.dorrara8;

import j.Static;

public final class ShowMenuAction3 implements Action {

    private final GameItem target;
    private static String[] lookupStrings;

    /**
     * Only target is kept; the state argument is ignored.
     */
    public ShowMenuAction3(GameState3 state, GameItem target) {
        this.target = target;
    }

    public final void run4() {
        // Each run builds a fresh ShowItemAction holding this action and target.
        GameCanvas.showDialog(lookupStrings[0], new ShowItemAction(this, this.target));
    }

    // maps 1..5 to itself, anything else to 0
    private static int decodeSlot(int code) {
        switch (code) {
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

    /**
     * XORs each char with keyBase ^ key, cycling through seven keys by position, then splits the
     * buffer into length-prefixed records that are interned into out from startIdx.
     */
    private static void decodeStrings(String data, int keyBase, String[] out, int startIdx) {
        char[] buf = data.toCharArray();
        for (int iterator = 0; iterator < buf.length; iterator++) {
            int key;
            switch (iterator % 7) {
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
            buf[iterator] ^= keyBase ^ key;
        }
        int idx = 0;
        int slot = startIdx;
        // Each pass consumes one length char plus that many chars, and slot advances by one per
        // record.
        while (idx < buf.length) {
            int len = buf[idx];
            idx++;
            out[slot] = new String(buf, idx, len).intern();
            idx += len;
            slot++;
        }
    }

    /**
     * Sized for the one entry run4 uses.
     */
    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStrings("", 62613, lookupStrings, 0);
        "".toCharArray()[4] ^= 11715;
        int fingerprint = (18676 << 16) | 4922;
    }

    static {
        // Registers the class with Static before cinitclone allocates lookupStrings.
        Static.regClass(298);
        cinitclone();
    }

    public static void clears() {
    }
}
