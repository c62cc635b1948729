/*
 * Shows an alert built from the first entry of a static string table when performed. The table is
 * filled once during class initialization, after the class registers itself with Static, and the
 * constructor ignores its argument.
 */
package game.dorrara3;

import d.Static;

public final class AlertShower implements Action {

    /**
     * One-slot table filled by cinitclone through decodeStrings; perform reads only index 0.
     */
    private static String[] strings;

    static {
        // Registration runs before cinitclone, so the class is registered before its string table
        // is built.
        Static.regClass(142);
        cinitclone();
    }

    public AlertShower(PacketHandler row1) {
    }

    public final void perform() {
        Game3.showAlert(strings[0]);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0; for example 7 gives 0.
     */
    private static int alertShift(int type) {
            switch (type) {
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
     * XORs each char with the key and with one of seven mask values chosen by position mod 7
     * (position 9 uses the case-2 mask). It then splits the result into length-prefixed entries,
     * writing them to out from index start.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        int i, j, b;
        char[] cb = data.toCharArray();
        for (j = 0; j < cb.length; j++) {
        switch (j % 7) {
        case 0:
            b = 3936;
            break;
        case 1:
            b = 30015;
            break;
        case 2:
            b = 57597;
            break;
        case 3:
            b = 57782;
            break;
        case 4:
            b = 23868;
            break;
        case 5:
            b = 19489;
            break;
        default:
            b = 3179;
        }
        cb[j] = (char) (cb[j] ^ key ^ b);
    }
        // each entry is a length char followed by that many chars
        for (i = 0, j = start; i < cb.length;) {
            // A length that runs past the end of the buffer makes the String constructor throw
            // IndexOutOfBoundsException.
            int length = cb[i++];
            // Interning makes equal decoded strings share one instance.
            out[j++] = (new String(cb, i, length)).intern();
            i += length;
        }
    }

    public static void cinitclone() {
        // Sized to the single entry that perform reads.
        strings = new String[1];
        decodeStrings("", 64310, strings, 0);
        "".toCharArray()[9] ^= 9092;
        int i = 11165 << 16 | 20761;
    }

    public static void clears() {
    }
}
