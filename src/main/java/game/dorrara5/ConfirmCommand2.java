/*
 * Guards a clearing action behind a size check and a confirmation prompt. execute shows a message
 * and stops when the board's listA holds fewer than three entries. Otherwise it builds prompt text
 * from two table strings around a formatted number and passes it to Game.showConfirm with a
 * ClearListAction bound to this command. The static initializer registers the class and fills the
 * string table first.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmCommand2 implements Action {

    public final Board game;
    private static String[] strings;

    static {
        Static.regClass(274);
        cinitclone();
    }

    public ConfirmCommand2(Board game) {
        this.game = game;
    }

    public void execute() {
        // The threshold is 3: with two entries only the message appears, and with three or more
        // the confirmation is shown.
        if (game.listA.size() < 732 - 729) {
            Game.showMessage(strings[(626 - 127 ^ 0x132) - (603 - 126 ^ 0x1b5) ^ (0x306 ^ 0x35f)]);
            return;
        }
        // The prompt is the first string, then Game.formatNumber's output, then the second string,
        // joined with a StringBuffer.
        Game.showConfirm(new StringBuffer(strings[1113 - 190 - (1299 - 341 ^ 0x24)]).append(Game.formatNumber(
                0L)).append(strings[(0x21c ^ 0x2b1) - (0x189 ^ 0x122)]).toString(),
               new ClearListAction(this));
    }

    /**
     * Returns the value unchanged for 1 through 5 and returns 0 for any other input.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 0x2a0 ^ 0x2a1;
            case 2:
                return 415 - 413;
            case 3:
                return 0x1dd ^ 0x1de;
            case 4:
                return 233 - 229;
            case 5:
                return 57 - 26 ^ 0x1a;
            default:
                return 89 - 32 ^ 0x39;
        }
    }

    // XOR-decodes the data, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 614 - 286 ^ 0x148; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions, and key is XORed in with it for every character.
            switch (pos % (563 - 556)) {
                case 0:
                    mask = 0x152 ^ 0x5fc3;
                    break;
                case 1:
                    mask = 43529 - 602;
                    break;
                case 2:
                    mask = 6349 - 18 ^ 0xee;
                    break;
                case 3:
                    mask = 58991 - 122 ^ 0x66;
                    break;
                case 4:
                    mask = 12125 - 169 ^ 0xdb;
                    break;
                case 5:
                    mask = 46122 - 497;
                    break;
                default:
                    mask = 0x1cf ^ 0x1310;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 674 - 674;
        int slot = offset;
        while (pos < chars.length) {
            // The length prefix is read as a char, so one string can be up to 65535 chars long;
            // out needs a free slot for every record from offset on.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[(718 - 13 ^ 0x17e) - (182 - 104 ^ 0x199) ^ (721 - 276 ^ 0x56)];
        decodeStrings("",
                801 - 738 ^ 33908 - 771, strings, 538 - 55 - (0x172 ^ 0x1bb) ^ (0x1e0 ^ 0xfa));
        int packed = (0x373 ^ 0x4c77) << (93 - 42 ^ 0x23) | 8001 - 499;
    }

    public static void clears() {}
}
