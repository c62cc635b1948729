/*
 * Opens the map screen over the owning screen, sets its state to 3 with flag false, and takes its
 * title from a string table. The table is filled once during class initialisation by cinitclone,
 * which XOR-decodes a packed string into length-prefixed entries.
 */
package game.dorrara2;

import c.Static;

public final class MenuOpenAction
        implements Command2 {
    private GameScreen2 owner;
    private static String[] strings;

    static {
        // The table must exist before any execute reads it, so cinitclone runs here in the static
        // initialiser.
        Static.regClass(27);
        cinitclone();
    }

    public MenuOpenAction(GameScreen2 screen) {
        this.owner = screen;
    }

    @Override
    public final void execute() {
        MapScreen.getInstance().show(owner);
        MapScreen.getInstance().setState((byte) (0x2da ^ 0x2d9), (0xdf ^ 0xdf) != 0);
        // The index expression evaluates to 0, so the title is the table's first entry.
        MapScreen.getInstance().title = MenuOpenAction.strings[0x2bf ^ 0x287 ^ (646 - 220 ^ 0x192)];
    }

    private static void decodeStrings(String string, int key, String[] strings, int start) {
        int pos;
        char[] chars;
        chars = string.toCharArray();
        pos = 0x1bc ^ 0x1bc;
        // Each char is XORed with the key combined with one of seven masks, chosen by position
        // modulo 7; applying the same key again restores the input.
        while (pos < chars.length) {
            int mask;
            switch (pos % (0x2d3 ^ 0x2d4)) {
                case 0:
                    mask = 48031 - 101;
                    break;
                case 1:
                    mask = 17282 - 411 ^ 0x45;
                    break;
                case 2:
                    mask = 0x340 ^ 0xe91d;
                    break;
                case 3:
                    mask = 50845 - 837;
                    break;
                case 4:
                    mask = 26359 - 428;
                    break;
                case 5:
                    mask = 0x158 ^ 0xe8c5;
                    break;
                default:
                    mask = 0x99 ^ 0x92be;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            pos++;
        }
        // each entry is a length char followed by that many chars
        pos = 389 - 278 ^ 0x6f;
        // Decoded entries go into consecutive slots starting at start. A length that runs past the
        // end makes the String constructor throw IndexOutOfBoundsException.
        while (pos < chars.length) {
            int length;
            length = chars[pos];
            strings[start] = new String(chars, pos + 1, length).intern();
            start++;
            pos = pos + 1 + length;
        }
    }

    // fills the string table
    public static void cinitclone() {
        // The size expression evaluates to 1, and the start index passed below evaluates to 0.
        MenuOpenAction.strings = new String[(0x10a ^ 0x23d) - (0x139 ^ 0xf6) ^ 533 - 172];
        decodeStrings("",
                (57454 - 8 ^ 0xcd) - (751 - 590) ^ (500 - 295 ^ 0x1ef), MenuOpenAction.strings,
                (0xa9 ^ 0x50) - (602 - 399 ^ 0x27) ^ (0x33e ^ 0x333));
        ""
                .toCharArray()[423 - 296 ^ 0x6d] ^= 28455 - 98 ^ 0xa8;
        int checkValue = 7470 - 569 << (0x19b ^ 0x18b) | 19670 - 125 ^ 0xa2;
    }

    public static void clears() {
    }

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int selectConstant(int i) {
        switch (i) {
            case 1:
                return 0x26c ^ 0x26d;
            case 2:
                return 29 - 27;
            case 3:
                return 765 - 762;
            case 4:
                return 266 - 262;
            case 5:
                return 0x37c ^ 0x379;
            default:
                return 0x99 ^ 0x99;
        }
    }
}
