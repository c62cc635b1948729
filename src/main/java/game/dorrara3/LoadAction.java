/*
 * Opens the shared message screen with a text from this class's string table and a fresh
 * SessionResetTask built from this action, then makes that screen the active popup. The
 * ScrollHandler is held in a public final field, and the task receives this action itself. The
 * string table is filled by cinitclone during class loading, after Static.regClass.
 */
package game.dorrara3;

import d.Static;

public final class LoadAction implements Action {
    public final ScrollHandler loader;
    private static String[] strings;

    static {
        Static.regClass(215);
        cinitclone();
    }

    public LoadAction(ScrollHandler loader) {
        this.loader = loader;
    }

    public final void execute() {
        // The trailing arguments evaluate to 0, 50 and false. A new SessionResetTask is created on
        // every execute.
        Game3.messageScreen.start(strings[(964 - 425 ^ 76) - (685 - 456 ^ 457) ^ (226 ^ 457)], new SessionResetTask(this), 133 - 133, 745 ^ 731, 147 - 147 != 0);
        // activePopup is assigned only after start returns, so the screen has already received its
        // text and task when it becomes the popup.
        Game3.activePopup = Game3.messageScreen;
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 324 - 35 ^ 0x120;
            case 2:
                return 510 - 269 ^ 0xf3;
            case 3:
                return 481 - 153 ^ 0x14b;
            case 4:
                return 153 - 149;
            case 5:
                return 804 - 413 ^ 0x182;
            default:
                return 463 - 120 ^ 0x157;
        }
    }

    // Unmasks the buffer and splits it into length-prefixed strings.
    private static void decodeStrings(String str, int i, String[] strArr, int i2) {
        char[] toCharArray = str.toCharArray();
        for (int i4 = 785 - 785; i4 < toCharArray.length; i4++) {
            int i3;
            // Keys cycle over seven positions (i4 % 7), and each key is XORed with i before it
            // masks the char.
            switch (i4 % (0x1af ^ 0x1a8)) {
                case 0:
                    i3 = 49015 - 23;
                    break;
                case 1:
                    i3 = 8066 - 690;
                    break;
                case 2:
                    i3 = 39804 - 913;
                    break;
                case 3:
                    i3 = 42074 - 139 ^ 6;
                    break;
                case 4:
                    i3 = 28536 - 407 ^ 242;
                    break;
                case 5:
                    i3 = 10682 - 313;
                    break;
                default:
                    i3 = 0x104 ^ 0xf75c;
                    break;
            }
            toCharArray[i4] = (char) (toCharArray[i4] ^ (i ^ i3));
        }
        int i5 = 636 - 247 ^ 0x185;
        int i6 = i2;
        // Each record is a length char followed by that many chars. A length that runs past the
        // end of the array makes the String constructor throw.
        while (i5 < toCharArray.length) {
            int i7 = i5 + 1;
            int i8 = toCharArray[i5];
            // intern() lets equal table entries share one instance.
            strArr[i6] = new String(toCharArray, i7, i8).intern();
            i5 = i7 + i8;
            i6++;
        }
    }

    public static void cinitclone() {
        // The array size is fixed here, before decodeStrings fills one slot per record.
        strings = new String[916 - 513 ^ 417 - 15];
        decodeStrings("", (18941 - 67 ^ 13) - (522 - 298), strings, 836 - 170 ^ 0x87 ^ (0x269 ^ 0x74));
        "".toCharArray()[579 - 157 ^ 0x1a5] ^= 9550 - 656;
        int i = (0x2bb ^ 0x2371) << (703 - 479 ^ 0xf0) | 5061 - 269 ^ 0x1af;
    }

    public static void clears() {
    }
}
