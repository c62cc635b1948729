/*
 * Shows an alert or ends the session when this action runs, depending on the player's counts[20]
 * value. The static block registers the class with Static under 230 and then calls cinitclone,
 * which fills the one-slot string table through decode. run4 reads that table for the alert text,
 * so class initialization must finish before the action runs.
 */
package game.dorrara8;

import j.Static;

public final class GameOverAction
implements Action {
    /**
     * Screen that supplies both the player whose counts are checked and the connection that is
     * closed.
     */
    private GameScreen2 screen;

    public static void clears()
    {
    }

    static {
        Static.regClass(230);
        // Runs after regClass, so the string table is filled only once the class is registered.
        cinitclone();
    }

    /**
     * One-slot table filled by cinitclone and read by run4.
     */
    private static String[] strings;

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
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

    // XORs the packed text with a 7-step key and splits it into length-prefixed strings.
    private static void decode(String s, int k, String[] strs, int off)
    {
        char[] ca = s.toCharArray();
        for(int i = 0; i < ca.length; i++) {
            int mask = 0;
            // default is written first, but Java still matches it only for remainder 6. So index 6
            // gets 734 and index 8, remainder 1, gets 29281.
            switch(i % 7) {
            case 0: // '\0'
                mask = 0x20af;
                break;

            default:
                mask = 734;
                break;

            case 1: // '\001'
                mask = 29281;
                break;

            case 2: // '\002'
                mask = 20685;
                break;

            case 3: // '\003'
                mask = 47722;
                break;

            case 4: // '\004'
                mask = 63999;
                break;

            case 5: // '\005'
                mask = 35449;
                break;
            }
            // Each char is XORed with the call's key and the position mask together, and the
            // compound assignment keeps only the low 16 bits.
            ca[i] ^= k ^ mask;
        }

        int i = 0;
        for(int o = off; i < ca.length;) {
            // Each record is a length char followed by that many chars, so [2,'a','b',1,'c'] fills
            // consecutive slots from off with "ab" and "c".
            int len = ca[i++];
            strs[o++] = (new String(ca, i, len)).intern();
            i += len;
        }

    }

    // Fills the string table used by this class.
    public static void cinitclone() {
        strings = new String[1];
        decode("", 32838, strings, 0);
        "".toCharArray()[11] ^= 27421;
        int i = 28563 << 16 | 26052;
    }

    public GameOverAction(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void run4() {
        // Zero or any negative value takes the alert branch, and any positive value takes the
        // disconnect branch.
        if (this.screen.player.counts[20] <= 0) {
            GameCanvas.showAlert(strings[0]);
        } else {
            // The connection is disconnected before GameCanvas.reset runs.
            this.screen.connection.disconnect();
            GameCanvas.reset();
        }
    }


}
