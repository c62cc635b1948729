/*
 * Offers a confirmation when a board holds more entries than its mapWidth value. execute compares
 * the two and calls Game.showConfirm with a table string and a SelectionAdvanceTask bound to this
 * command. It does this only when entries outnumber mapWidth, and otherwise it does nothing. The
 * class initializer registers the class and fills the string table before any instance is used.
 */
package game.dorrara5;

import f.Static;

public final class PendingCheckCommand implements Action {

    public final Board2 state;
    private static String[] strings;

    static {
        Static.regClass(275);
        cinitclone();
    }

    public PendingCheckCommand(Board2 state) {
        this.state = state;
    }

    public void execute() {
        // With mapWidth 3, five entries bring up the prompt and three entries do nothing.
        if (state.mapWidth < state.entries.size()) {
            Game.showConfirm(strings[(0x332 ^ 0x2e8) - (161 - 140) ^ 761 - 308],
                   new SelectionAdvanceTask(this));
        }
    }

    /**
     * Returns the value unchanged for 1 through 5 and returns 0 for any other input.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 713 - 231 ^ 0x1e3;
            case 2:
                return 0x100 ^ 0x102;
            case 3:
                return 41 - 38;
            case 4:
                return 0x233 ^ 0x237;
            case 5:
                return 0xe7 ^ 0xe2;
            default:
                return 360 - 248 ^ 0x70;
        }
    }

    // XOR-decodes the data, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0x6f ^ 0x6f; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions and is combined with key for each character.
            switch (pos % (196 - 23 ^ 0xaa)) {
                case 0:
                    mask = 0x29c ^ 0x50f6;
                    break;
                case 1:
                    mask = 20685 - 4 ^ 0x70;
                    break;
                case 2:
                    mask = 0x2a0 ^ 0xc08d;
                    break;
                case 3:
                    mask = 0x1fc ^ 0x5bf7;
                    break;
                case 4:
                    mask = 41390 - 300;
                    break;
                case 5:
                    mask = 60729 - 32 ^ 0x57;
                    break;
                default:
                    mask = 0x33c ^ 0xedba;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 342 - 342;
        int slot = offset;
        while (pos < chars.length) {
            // Each record is a length char followed by that many chars; a length that runs past
            // the end makes the String constructor throw.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Allocated before decoding, the array must hold offset plus every decoded string.
        strings = new String[518 - 226 ^ (0x338 ^ 0x21d)];
        decodeStrings("",
                0x352 ^ 0x31c ^ (0x267 ^ 0x3a54), strings, 480 - 411 ^ 0x18b ^ (501 - 103 ^ 0x40));
        int packed = (0x47 ^ 0x290a) << (0x1a6 ^ 0x1b6) | 4966 - 519;
    }

    public static void clears() {}
}
