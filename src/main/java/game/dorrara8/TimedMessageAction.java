/*
 * When run with an active timed message, shows it through GameState3.showMessage for the owner
 * screen, with the numbers 80 and 120. The text is the message followed by a line holding the
 * remaining minutes between table strings 1 and 2, each part passed through GameItem.joinLines
 * with table string 0. The three strings are filled by cinitclone when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class TimedMessageAction implements Action {

    public TimedMessageAction(GameState3 combatScreen) {
        this.owner = combatScreen;
    }

    public final void run4() {
        if (GameState3.current.timedMessage != null) {
            // Remaining minutes are durationMinutes minus the whole minutes since startTime, using
            // integer division by 60000 ms. A 30-minute message started 125000 ms ago shows 30 - 2
            // = 28; past its duration the figure becomes negative.
            GameState3.showMessage(this.owner, new StringBuffer().append(GameItem.joinLines(GameState3.current.timedMessage.text, stringTable[0])).append(GameItem.joinLines(new StringBuffer(stringTable[1]).append(GameState3.current.timedMessage.durationMinutes - ((System.currentTimeMillis() - GameState3.current.timedMessage.startTime) / 60000L)).append(stringTable[2]).toString(), stringTable[0])).toString(), 80, 120);
        }
    }
    private GameState3 owner;
    private static String[] stringTable;
    static {
        Static.regClass(171);
        cinitclone();
    }

    /**
     * Returns 1 to 5 as given and 0 otherwise; the fallback is (644 - 355) ^ 0x121 = 289 ^ 289 =
     * 0.
     */
    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 846 - 845;
            case 0x00000002:
                return 0x1e3 ^ 0x1e1;
            case 0x00000003:
                return 0x28e ^ 0x28d;
            case 0x00000004:
                return 247 - 243;
            case 0x00000005:
                return 257 - 142 ^ 0x76;
        }
        return 644 - 355 ^ 0x121;
    }

    // Unpacks length-prefixed strings from the masked blob into the table, starting at base.
    private static void decodeStrings(String blob, int seed, String[] table, int base) {
        char[] b = blob.toCharArray();
        for (int i = 0; i < b.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 6137 - 282;
                    break;
                case 1:
                    mask = 4488 - 397 ^ 0x1c9;
                    break;
                case 2:
                    mask = 0x124 ^ 0x99a8;
                    break;
                case 3:
                    mask = 0xff ^ 0x71e6;
                    break;
                case 4:
                    mask = 45839 - 531;
                    break;
                case 5:
                    mask = 0x39 ^ 0x230b;
                    break;
                default:
                    mask = 11918 - 946;
                    break;
            }
            // Both the seed and the mask for position i % 7 are XORed into each char.
            b[i] ^= seed ^ mask;
        }
        int off = 0;
        for (int idx = base; off < b.length; idx++) {
            // Each entry is one length char followed by that many chars, filling consecutive slots
            // from base.
            int len = b[off++];
            table[idx] = new String(b, off, len).intern();
            off += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[3];
        decodeStrings("", 751 - 176 ^ 0x33 ^ 17941 - 347, stringTable, 0);
        "".toCharArray()[9] ^= 32163 - 196 ^ 0x11b;
        int packed = (20830 - 342 ^ 0x105) << 330 - 314 | 15993 - 620;
    }

    public static void clears() {
    }
}
