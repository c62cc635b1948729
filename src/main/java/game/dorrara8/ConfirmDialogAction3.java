/*
 * Hands a title and a message to GameMidlet.runAsync, prefixing the message with the single entry
 * of a static message table filled at class load. It also passes a ShowNoticeAction and a
 * ShowMessageTask, both built with this action. Title and message are fixed at construction, so
 * every run passes the same pair.
 */
package game.dorrara8;

import j.Static;
import j.game.GameMidlet;

public final class ConfirmDialogAction3 implements Action {
    private final String title;
    private final String message;
    private static String[] strings;

    static { Static.regClass(185); cinitclone(); }
    public ConfirmDialogAction3(GameScreen2 screen, String title, String message) {
        this.title = title;
        this.message = message;
    }
    
    public final void run4() {
        // The prefixed text is rebuilt on each call. Both callbacks are created fresh each time
        // and receive this instance.
        GameMidlet.runAsync(this.title, new StringBuffer(ConfirmDialogAction3.strings[0]).append(this.message).toString(), new ShowNoticeAction(this), new ShowMessageTask(this));
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    // XOR-decodes length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        // The mask is picked by position mod 7, so the same encoded char decodes differently
        // depending on where it sits in the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xa011; break;
                case 1: mask = 0x1998; break;
                case 2: mask = 0x5b72; break;
                case 3: mask = 0x8d12; break;
                case 4: mask = 0x6190; break;
                case 5: mask = 0xae45; break;
                case 6: mask = 0xd1ab; break;
                default: mask = 0; break;
            }
            chars[i] ^= (key ^ mask);
        }
        int i = 0;
        int idx = offset;
        while (i < chars.length) {
            // The char before each run gives that run's length; a length reaching past the end of
            // the array makes the String constructor throw.
            int len = (int)(chars[i++] ^ 0);
            String s = new String(chars, i, len).intern();
            out[idx] = s;
            i += len;
            ++idx;
        }
    }
    public static void cinitclone() {
        // One slot, matching the only index run4 reads.
        strings = new String[1];
        decodeStrings("", 43779, strings, 0);
        "".toCharArray()[1] ^= 10390;
        int key = 0x322158a3;
    }
    public static void clears() {}
}
