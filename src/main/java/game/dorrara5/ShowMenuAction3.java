/*
 * Builds a confirmation prompt whose accepted result is a ShowDialogCommand bound to one
 * ItemInfo2. The static block registers the class through Static.regClass and then fills the
 * strings table, so the prompt text in strings[0] is ready before any instance exists. execute
 * hands that text and a new command carrying this action and its target to Game.showConfirm.
 */
package game.dorrara5;

import f.Static;

public final class ShowMenuAction3 implements Action {
    private final ItemInfo2 target;
    private static String[] strings;

    static {
        Static.regClass(298);
        cinitclone();
    }

    /**
     * The board argument is dropped; only the target is stored, for the command made in execute.
     */
    public ShowMenuAction3(Board2 board, ItemInfo2 target) {
        this.target = target;
    }

    public final void execute() {
        Game.showConfirm(strings[0], new ShowDialogCommand(this, this.target));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input, so 6 gives 0.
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
                mask = 57847;
                break;
            case 1:
                mask = 46306;
                break;
            case 2:
                mask = 10796;
                break;
            case 3:
                mask = 50711;
                break;
            case 4:
                mask = 37772;
                break;
            case 5:
                mask = 5237;
                break;
            default:
                mask = 33191;
                break;
            }

            // Each char is XORed with the key and one of seven masks picked by position modulo 7.
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            // The char before each run is its length: 2, a, b stores "ab" at out[offset], and the
            // next run fills the next slot.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decrypt("", 62613, strings, 0);
        int i = 18676 << 16 | 4922;
    }

    public static void clears() {
    }
}
