/*
 * Shows one fixed message through Game.a each time run5 runs; the owner given to the constructor
 * is ignored. The static block registers id 303 and then decodes the message into strings, so
 * index 0 is filled before the first run.
 */
package dorrara;

import unnamed.Static;

public final class ShowAboutAction implements Action {
    private static String[] strings;

    static {
        Static.regClass(303);
        cinitclone();
    }

    public ShowAboutAction(MenuOwner owner) {}

    public final void run5() {
        Game.a(strings[0]);
    }

    private static int keyForLabel(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR every char with the key, then split the result into length-prefixed entries
    private static void decodeLabels(String iStr, int key, String[] oStr, int oOff) {
        // toCharArray returns a new array, so the XOR below changes a copy and leaves iStr itself
        // untouched.
        char[] chars = iStr.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 12098;
                    break;
                case 1:
                    mask = 26649;
                    break;
                case 2:
                    mask = 51788;
                    break;
                case 3:
                    mask = 46248;
                    break;
                case 4:
                    mask = 28466;
                    break;
                case 5:
                    mask = 9379;
                    break;
                default:
                    mask = 24270;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = oOff;
        // Entries fill oStr from oOff upward, one slot per length-prefixed entry, until every char
        // has been consumed.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            oStr[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // A single slot matches the one index run5 reads.
        strings = new String[1];
        decodeLabels("", 53590, strings, 0);
        "".toCharArray()[11] ^= 1350;
        int i = 0x66032424;
    }

    public static void clears() {}

}
