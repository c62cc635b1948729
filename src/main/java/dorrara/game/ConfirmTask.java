/*
 * Holds a template entry, a count and a mode byte, and on execute shows a confirmation whose text
 * is the first string in this class's table. The action passed to the confirmation is a SendAction
 * that carries this task and the three stored values, so nothing is sent until the user accepts.
 * The string table is filled once, when the class initializes, through cinitclone and decodeTable.
 */
package dorrara.game;

import i.Static;

/**
 * MenuAction that asks for confirmation before running a SendAction for the target.
 */
public final class ConfirmTask implements MenuAction {
    private final TemplateEntry target;
    private final int count;
    private final byte mode;
    private static String[] strings;

    /**
     * The state argument is not stored; only target, count and mode are kept for the SendAction.
     */
    public ConfirmTask(GameState3 state, TemplateEntry target, int count, byte mode) {
        this.target = target;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        Game.showConfirm(strings[0], new SendAction(this, this.target, this.count,
                this.mode));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other option.
     */
    private static int mapOption(int option) {
        switch (option) {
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

    // Decodes the packed string table into the given array, starting at pos.
    private static void decodeTable(final String word, final int mask, final String[] strings, int pos) {
        char[] chars = word.toCharArray();
        // First pass: every char is XORed with the mask combined with one of seven keys, which
        // repeat in a cycle by index modulo 7.
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 44628;
                    break;
                case 1:
                    key = 12418;
                    break;
                case 2:
                    key = 3868;
                    break;
                case 3:
                    key = 49474;
                    break;
                case 4:
                    key = 44236;
                    break;
                case 5:
                    key = 10316;
                    break;
                default:
                    key = 32794;
                    break;
            }
            chars[i] ^= (mask ^ key);
        }
        // Second pass reads length-prefixed records: the char at p gives a length, and that many
        // following chars become one interned string. For example, decoded chars 2,'x','y' produce
        // "xy" in strings[pos], and i then moves past all three chars.
        for (int i = 0; i < chars.length; ++pos) {
            int p = i++;
            strings[pos] = new String(chars, i, chars[p]).intern();
            i += chars[p];
        }
    }

    public static void cinitclone() {
        // One slot, which matches the single strings[0] lookup in execute.
        strings = new String[1];
        decodeTable("", 10902, strings, 0);
        "".toCharArray()[18] ^= 11312;
        int packedKey = 5213 << 16 | 3130;
    }

    static {
        // Registration runs before cinitclone, so the table exists before any execute call can
        // index it.
        Static.regClass(161);
        cinitclone();
    }

    public static void clears() {
    }
}
