/*
 * Action that opens the shared Game.dialog with a text from its one-entry string table and an
 * InputSubmitter bound to this action, then marks that dialog as the active one. The table is
 * built once in the static initializer, so it is in place before any call to execute.
 */
package game.dorrara4;

import e.Static;

public final class MenuOpenAction2 implements Action {

    public final MenuPopulator menu;

    public MenuOpenAction2(MenuPopulator menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The arguments evaluate to strings[0], 0, 50 and false; the InputSubmitter is given this
        // action.
        Game.dialog.open(strings[(964 - 425 ^ 0x4c) - (685 - 456 ^ 0x1c9) ^ (0xe2 ^ 0x1c9)], new InputSubmitter(this), 133 - 133, 0x2e9 ^ 0x2db, 147 - 147 != 0);
        // Set after open so Game.activeDialog names the dialog that was just opened.
        Game.activeDialog = Game.dialog;
    }

    private static String[] strings;

    static {
        // Registration runs first, then cinitclone fills the string table before the class is
        // used.
        Static.regClass(215);
        cinitclone();
    }

    // Unmasks the characters, then splits them into entries stored as a length char followed by the text.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with key combined with a mask chosen by pos % 7, so the mask pattern
        // repeats every seven chars.
        for (int pos = 785 - 785; pos < chars.length; pos++) {
            int mask;
            switch (pos % (0x1af ^ 0x1a8)) {
                case 0:
                    mask = 49015 - 23;
                    break;
                case 1:
                    mask = 8066 - 690;
                    break;
                case 2:
                    mask = 39804 - 913;
                    break;
                case 3:
                    mask = 42074 - 139 ^ 6;
                    break;
                case 4:
                    mask = 28536 - 407 ^ 0xf2;
                    break;
                case 5:
                    mask = 10682 - 313;
                    break;
                default:
                    mask = 0x104 ^ 0xf75c;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Parsing starts at index 0 (389 ^ 0x185); a length of 3 at pos 0 takes chars 1 to 3, and
        // the next length is read at pos 4.
        int pos = 636 - 247 ^ 0x185;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning makes equal entries share one String instance.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size is 403 ^ 402, a one-slot table, and the offset argument below evaluates to 0,
        // so the single entry lands in strings[0].
        strings = new String[916 - 513 ^ 417 - 15];
        decodeStrings("", (18941 - 67 ^ 0xd) - (522 - 298), strings,
                836 - 170 ^ 0x87 ^ (0x269 ^ 0x74));
        "".toCharArray()[579 - 157 ^ 0x1a5] ^= 9550
                - 656;
        int i = (0x2bb ^ 0x2371) << (703 - 479 ^ 0xf0) | 5061 - 269 ^ 0x1af;
    }

    public static void clears() {}
}
