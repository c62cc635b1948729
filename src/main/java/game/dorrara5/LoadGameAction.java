/*
 * Shows a confirmation prompt and hands Game.showConfirm a LoadGameCommand built from this action.
 * The prompt text is the only entry of a string table that the static initializer decodes once,
 * before execute can run.
 */
package game.dorrara5;

import f.Static;

public final class LoadGameAction implements Action {

    private static String[] strings;

    static {
        Static.regClass(205);
        cinitclone();
    }

    public LoadGameAction(Board board) {
    }

    /**
     * The index expression works out to 266 ^ 266 = 0, the table's only slot.
     */
    public final void execute() {
        Game.showConfirm(strings[(0xf2 ^ 0x244) - (803 - 375) ^ (0x20e ^ 0x304)], new LoadGameCommand(this));
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 0x3a4 ^ 0x3a1;
            case 4:
                return 0x335 ^ 0x331;
            case 3:
                return 628 - 453 ^ 0xac;
            case 2:
                return 693 - 417 ^ 0x116;
            case 1:
                return 0x2a5 ^ 0x2a4;
            default:
                return 0x146 ^ 0x146;
        }
    }

    // Unmasks the packed table, then splits it into length-prefixed entries starting at offset.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        // Every char, including the length prefixes, is masked with key and one of seven position
        // masks chosen by i % 7, so decoding has to finish before splitting.
        char[] chars = packed.toCharArray();
        for (int i = 432 - 432; i < chars.length; i++) {
            int mask;
            switch (i % (941 - 462 ^ 0x1d8)) {
                case 0:
                    mask = 0x16e ^ 0xe592;
                    break;
                case 1:
                    mask = 0x21c ^ 0xb648;
                    break;
                case 2:
                    mask = 10663 - 38 ^ 0x6a;
                    break;
                case 3:
                    mask = 0x178 ^ 0x9d72;
                    break;
                case 4:
                    mask = 0xab ^ 0xdb23;
                    break;
                case 5:
                    mask = 4364 - 137;
                    break;
                default:
                    mask = 0x27a ^ 0xb04c;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 678 - 497 ^ 0xb5;
        int index = offset;
        // A prefix longer than the remaining chars makes the String constructor throw, and a
        // second entry would overflow the one-slot table.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The table has 106 ^ 107 = 1 slot, and decoding starts at offset 0.
        strings = new String[512 - 406 ^ 265 - 158];
        decodeStrings("", 44173 - 812 - (0xd8 ^ 0x13), strings, (0x124 ^ 0x1d5) - (0x12e ^ 0x129) ^ (257 - 196 ^ 0xd7));
        int scratch = (0x2fc ^ 0x6b27) << (0x12 ^ 2) | 0x1e1 ^ 0x695a;
    }

    public static void clears() {
    }
}
