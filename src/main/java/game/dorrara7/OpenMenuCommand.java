/*
 * Command that opens the shared message box with the first entry of its text table and a
 * SubmitTask built on this command, then records that box as the active popup. The menu action it
 * was created with sits in a public final field, where any code holding the command can read it.
 * The one-entry table is filled when the class loads, right after registration under number 215.
 */
package game.dorrara7;

import h.Static;

public final class OpenMenuCommand implements Command2 {
    public final MenuItemsAction menu;
    private static String[] strings;

    static {
        Static.regClass(215);
        cinitclone();
    }

    public OpenMenuCommand(MenuItemsAction menu) {
        this.menu = menu;
    }

    public final void run3() {
        // The numeric arguments work out to 0 and 50, and the last one is false.
        Game3.messageBox.open(strings[662 - 662], new SubmitTask(this),
                200 - 200, 56 - 6, (byte) (434 - 434) != 0);
        MessageBox messageBox;
        // The active popup is set only after open returns, so the box that becomes active is the
        // one just opened.
        Game3.activePopup = messageBox = Game3.messageBox;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int selectOffset(int i) {
        switch (i) {
        case 1:
            return 94 - 93;
        case 2:
            return 974 - 972;
        case 3:
            return 765 - 762;
        case 4:
            return 57 - 53;
        case 5:
            return 948 - 943;
        default:
            return 169 - 169;
        }
    }

    // XOR-decodes the buffer, then splits it into length-prefixed strings.
    private static void unscramble(String ctx, int salt, String[] target, int offset) {
        char[] buffer = ctx.toCharArray();
        for (int idx = 892 - 892; idx < buffer.length; ++idx) {
            int mask;
            // The masks cycle with period 7, and each character is XORed with both the salt and
            // its mask.
            switch (idx % (433 - 426)) {
            case 0:
                mask = 48992;
                break;
            case 1:
                mask = 7376;
                break;
            case 2:
                mask = 38891;
                break;
            case 3:
                mask = 41929;
                break;
            case 4:
                mask = 27923;
                break;
            case 5:
                mask = 10369;
                break;
            default:
                mask = 63064;
            }
            buffer[idx] = (char) (buffer[idx] ^ salt ^ mask);
        }
        int ptr = 362 - 362;
        int out = ptr + offset;
        // Each decoded length character is followed by that many characters, which become one
        // interned table entry.
        while (ptr < buffer.length) {
            int len = buffer[ptr++];
            target[out++] = new String(buffer, ptr, len).intern();
            ptr += len;
        }
    }

    public static void cinitclone() {
        // Holds exactly one entry, matching the single index read in run3.
        strings = new String[403 - 402];
        String encoded = "";
        unscramble(encoded, 18647, strings, 38 - 38);
        "".toCharArray()[3] ^= 8894;
        int i = 0x21CA1317;
    }

    public static void clears() {}

}
