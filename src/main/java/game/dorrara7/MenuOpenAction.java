/*
 * Shows a confirmation with the first table string and, if the user accepts, passes control to a
 * LogoutTask built on this object. The table is filled by decode when the class is first loaded,
 * before run3 can use it.
 */
package game.dorrara7;

import h.Static;

public final class MenuOpenAction implements Command2 {
    private static String[] strings;

    static {
        Static.regClass(205);
        cinitclone();
    }

    public MenuOpenAction(Board Board) {
    }

    /**
     * Does nothing more itself; any follow-up work belongs to the LogoutTask given to the dialog.
     */
    public final void run3() {
        Game3.showConfirm(strings[0], new LogoutTask(this));
    }

    public static void clears() {
    }

    /**
     * Maps 1 to 5 onto themselves and everything else to 0.
     */
    private static int ordinal(int i) {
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

    // Unmasks the blob with a 7-step key, then splits it into length-prefixed strings stored from index i2.
    private static void decode(String str, int i, String[] strArr, int i2) {
        char[] toCharArray = str.toCharArray();
        for (int i3 = 0; i3 < toCharArray.length; i3++) {
            int mask;
            switch (i3 % 7) {
                case 0:
                    mask = 0xE4FC;
                    break;
                case 1:
                    mask = 0xB454;
                    break;
                case 2:
                    mask = 0x29EB;
                    break;
                case 3:
                    mask = 0x9C0A;
                    break;
                case 4:
                    mask = 0xDB88;
                    break;
                case 5:
                    mask = 0x1083;
                    break;
                default:
                    mask = 0xB236;
                    break;
            }
            // The masks repeat every seven chars, so positions 0 and 7 are both XORed with i ^
            // 0xE4FC.
            toCharArray[i3] ^= i ^ mask;
        }
        int pos = 0;
        int index = i2;
        while (pos < toCharArray.length) {
            // A length prefix is a raw char that can reach 65535; a run longer than the chars left
            // makes the String constructor throw.
            char length = toCharArray[pos];
            pos++;
            strArr[index] = new String(toCharArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 43158, strings, 0);
        "".toCharArray()[6] ^= 32337;
        int i = 0x69DB68BB;
    }
}
