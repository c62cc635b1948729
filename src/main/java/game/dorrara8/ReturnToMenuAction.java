/*
 * Action that shows a notice at 80, 120, built from the current GameState3 header joined with
 * lookupStrings[0], and then closes the dialog. The static initializer registers the class and
 * allocates lookupStrings through decodeStrings, which has its own key table and keyBase.
 */
package game.dorrara8;

import j.Static;

public final class ReturnToMenuAction implements Action {

    private GameState3 owner;
    private static String[] lookupStrings;

    public ReturnToMenuAction(GameState3 owner) {
        this.owner = owner;
    }

    public final void run4() {
        GameState3.showNotice(this.owner, GameItem.joinLines(GameState3.current.header, lookupStrings[0]), 80, 120);

        GameCanvas.closeDialog();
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
     * Uses the same scheme as the other actions' decoders: a per-char XOR with keyBase and a
     * position-mod-7 key, then length-prefixed records interned into out; only the seven keys
     * differ.
     */
    private static void decodeStrings(String data, int keyBase, String[] out, int startIdx) {
        char[] buf = data.toCharArray();
        for (int iterator = 0; iterator < buf.length; iterator++) {
            int key;
            switch (iterator % 7) {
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
            buf[iterator] ^= keyBase ^ key;
        }
        int idx = 0;
        int slot = startIdx;
        // Each pass reads one length char and then copies that many chars. For example, a decoded
        // buffer of (char)2, 'h', 'i' fills one slot with "hi" and leaves idx at 3, which ends the
        // loop.
        while (idx < buf.length) {
            int len = buf[idx];
            idx++;
            out[slot] = new String(buf, idx, len).intern();
            idx += len;
            slot++;
        }
    }

    /**
     * Exactly one slot, matching the single index run4 reads.
     */
    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStrings("", 51422, lookupStrings, 0);
        "".toCharArray()[8] ^= 28325;
        int fingerprint = (16022 << 16) | 2143;
    }

    static {
        // Class registration with Static comes before cinitclone sets up the strings.
        Static.regClass(300);
        cinitclone();
    }

    public static void clears() {
    }
}
