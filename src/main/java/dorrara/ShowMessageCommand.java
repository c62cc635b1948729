/*
 * An Action that shows one fixed message through Game.showMessage. The message text is built when
 * the class loads: the static block registers the class with Static under 58, then cinitclone
 * sizes a one-slot strings table and fills it with decodeStrings. The Panel argument is not kept.
 */
package dorrara;

import unnamed.Static;

public final class ShowMessageCommand implements Action {

    private static String strings[];
    static { Static.regClass(58); cinitclone(); }

    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x42 ^ 0x47;
            case 4: return 0x215 ^ 0x211;
            case 3: return 0x2b5 ^ 0x2b6;
            case 2: return 0x103 ^ 0x101;
            case 1: return 0x20b ^ 0x20a;
            default: return 0x1bb ^ 0x1bb;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xE175;
                    break;
                case 1:
                    mask = 0xE360;
                    break;
                case 2:
                    mask = 0x30B9;
                    break;
                case 3:
                    mask = 0x41C5;
                    break;
                case 4:
                    mask = 0xB70B;
                    break;
                case 5:
                    mask = 0x1887;
                    break;
                default:
                    mask = 0xAA69;
                    break;
            }
            // The mask cycles with position, so chars i and i+7 are unmasked with the same value
            // combined with the key.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            // The unmasked char is the length of the string that follows, and each decoded string
            // goes into the next slot from start onward.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }
   
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x3B54, strings, 0);
        "".toCharArray()[5] ^= 0x4900;
        int xorByte = 0x550B1937;
    }

    public ShowMessageCommand(Panel panel) {}

    public final void run5() {
        // strings[0] is set during class loading, before any instance exists.
        Game.showMessage(strings[0]);
    }

    public static void clears() {}
}
