/*
 * Shows a line of text on the board and then closes the current dialog. The text comes from
 * ItemInfo2.formatText applied to the selected actor's frameCount and the first entry of the
 * strings table, which the static block fills right after registering the class with
 * Static.regClass.
 */
package game.dorrara5;

import f.Static;

public final class ExitAction2 implements Action {
    private Board2 game;
    private static String[] strings;

    static {
        Static.regClass(300);
        cinitclone();
    }

    public ExitAction2(Board2 game) {
        this.game = game;
    }

    public final void execute() {
        // Board2.selectedActor is read through a static field, so it must be set before this runs;
        // the text goes to fixed coordinates 80, 120 before Game.closeDialog is called.
        Board2.placeItem(this.game, ItemInfo2.formatText(Board2.selectedActor.frameCount, strings[0]), 80, 120);
        Game.closeDialog();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, such as 9 or -3.
     */
    private static int mapPhase(int value) {
        switch(value) {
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

    // Unmasks the data and splits it into length-prefixed strings stored from offset on.
    private static void decrypt(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();

        for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
            case 0:
                mask = 17454;
                break;
            case 1:
                mask = 34854;
                break;
            case 2:
                mask = 43139;
                break;
            case 3:
                mask = 32312;
                break;
            case 4:
                mask = 12373;
                break;
            case 5:
                mask = 13372;
                break;
            default:
                mask = 26088;
                break;
            }

            // Each char is XORed with the key and one of seven masks chosen by position modulo 7,
            // so the masks repeat every seven chars.
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            // The char before each run gives its length: 3, x, y, z produces "xyz" at out[offset]
            // and reading resumes after it.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decrypt("", 51422, strings, 0);
        int i = 16022 << 16 | 2143;
    }

    public static void clears() {
    }
}
