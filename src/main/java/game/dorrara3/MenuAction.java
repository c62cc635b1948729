/*
 * Opens a menu dialog for a MenuScreen, with the title taken from the class's decoded string table
 * and the options from the screen's optionTexts. The static initializer fills that table once, at
 * class load, before any run call can read it. The two callback objects handed to the dialog each
 * receive this action.
 */
package game.dorrara3;

import d.Static;

public final class MenuAction implements Action {
    public final MenuScreen screen;
    private static String[] stringTable;

    public MenuAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // A new StateResetTask and CloseAction4 are built on every run, and each is given this
        // action rather than the screen itself.
        Game2.showMenuDialog(
                stringTable[0],
                screen.optionTexts,
                new StateResetTask(MenuAction.this),
                new CloseAction4(MenuAction.this)
        );
    }

    /**
     * Identity for 1 to 5, and 0 for every other value.
     */
    private static int lookupIndex(int p0) {
        switch (p0) {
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

    static {
        // Registration comes first, then cinitclone fills stringTable; run depends on slot 0 being
        // set by then.
        Static.regClass(39);
        cinitclone();
    }

    // XOR-decodes the packed string table; each entry is a length char followed by its chars
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        // The key is combined with a mask that repeats every 7 positions; position 9 uses the
        // third mask because 9 % 7 is 2. Length chars are decoded along with the text, so the
        // lengths are only readable after this pass.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 10421;
                    break;
                case 1:
                    mask = 61231;
                    break;
                case 2:
                    mask = 21268;
                    break;
                case 3:
                    mask = 54370;
                    break;
                case 4:
                    mask = 32661;
                    break;
                case 5:
                    mask = 64625;
                    break;
                default:
                    mask = 5592;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Each entry goes into the next slot from offset on, so target must have room for
            // every packed entry.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single entry that run reads.
        stringTable = new String[1];
        decodeStrings("", 38374, stringTable, 0);
        "".toCharArray()[12] ^= 7195;
        int seed = 3459 << 16 | 14394;
    }

    public static void clears() {
    }

}
