/*
 * Asks for confirmation before a SelectItemAction2 built from this action runs, and only while the
 * board's cursor is still inside items2. The prompt text is the only entry of a one-slot table
 * decoded once when the class loads. The board is reachable through the public final field game.
 */
package game.dorrara5;

import f.Static;

public final class NextPageAction implements Action {

    public final Board game;

    private static String[] strings;

    static {
        Static.regClass(207);
        cinitclone();
    }

    public NextPageAction(Board game) {
        this.game = game;
    }

    /**
     * cursor must be below items2.size(): with 4 items, cursor 3 shows the prompt and cursor 4
     * does nothing. The index works out to 175 ^ 175 = 0.
     */
    public final void execute() {
        if (this.game.cursor < this.game.items2.size()) {
            Game.showConfirm(strings[1169 - 878 - (0x388 ^ 0x3fc) ^ (679 - 318 ^ 0x1c6)], new SelectItemAction2(this));
        }

    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 342 - 93 ^ 0xfc;
            case 4:
                return 418 - 368 ^ 0x36;
            case 3:
                return 671 - 668;
            case 2:
                return 528 - 418 ^ 0x6c;
            case 1:
                return 0x196 ^ 0x197;
            default:
                return 0x1fa ^ 0x1fa;
        }
    }

    // Unmasks the packed table, then splits it into length-prefixed entries starting at offset.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with key and one of seven masks picked by i % 7, and the length
        // prefixes are masked too.
        for (int i = 53 - 41 ^ 0xc; i < chars.length; i++) {
            int mask;
            switch (i % (0x2f5 ^ 0x2f2)) {
                case 0:
                    mask = 51028 - 325 ^ 0x57;
                    break;
                case 1:
                    mask = 36054 - 302 ^ 0x99;
                    break;
                case 2:
                    mask = 47325 - 796;
                    break;
                case 3:
                    mask = 64007 - 1000;
                    break;
                case 4:
                    mask = 56466 - 362 ^ 0xaa;
                    break;
                case 5:
                    mask = 50541 - 315;
                    break;
                default:
                    mask = 0x175 ^ 0xb772;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0x312 ^ 0x312;
        int index = offset;
        // Any prefix that runs past the end makes the String constructor throw, and extra entries
        // overflow target.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Size works out to 178 ^ 179 = 1 and the offset to 4 - 4 = 0.
        strings = new String[203 - 21 - (299 - 295) ^ (476 - 49 ^ 0x118)];
        decodeStrings("", (5754 - 480 ^ 0x87) - (531 - 16 ^ 0x14d), strings, (376 - 30 ^ 0x15e) - (0x334 ^ 0x330));
        int scratch = (0x3b8 ^ 0x7449) << (0x7c ^ 0x6c) | 31729 - 10 ^ 0x2a;
    }

    public static void clears() {
    }
}
