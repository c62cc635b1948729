/*
 * An Action that resets part of a GameScene. It clears the battle view's cooldown, sets
 * GameState.background2, and replaces the current state's status text with the single entry of a
 * string table decoded when the class is initialized.
 */
package game.dorrara;

import b.Static;

public final class ResetAction6 implements Action {

    private GameScene owner;

    public ResetAction6(GameScene scene) {
        owner = scene;
    }

    public final void perform() {
        // 0x33c ^ 0x33c is 0, so the cooldown is set to zero.
        owner.battleView.setCooldown(0x33c ^ 0x33c);
        // 255 - 136 is 119, and 119 ^ 0x76 is 1, so background2 is set to true every time.
        GameState.background2 = (255 - 136 ^ 0x76) != 0;
        // Both operands of the outer XOR reduce to 218 (486 - 268 on the left, 1194 - 976 on the
        // right), so the index is 0, the only slot in the table.
        GameState.currentState().statusText = strings[(0x13e ^ 0xd8) - (544 - 355 ^ 0x1b1) ^ 1194 - 976];
    }
    private static String strings[];

    public static void cinitclone() {
        strings = new String[1];
        // The offset expression reduces to 15 ^ 15, which is 0, matching the one-slot table
        // allocated just above.
        decodeStrings("", (16182 - 151 ^ 0xe4) - (0x2e5 ^ 0x13f), strings, 543 - 336 - (730 - 538) ^ (612 - 398 ^ 0xd9));
        "".toCharArray()[693 - 324 ^ 0x174] ^= 26093 - 121 ^ 0x31;
        int i = 22496 - 19 << 620 - 604 | 0x316 ^ 0x7b39;
    }

    private static int pickCode(int i) {
        switch (i) {
            case 1:
                return 787 - 786;

            case 2:
                return 0x1a3 ^ 0x1a1;

            case 3:
                return 200 - 15 ^ 0xba;

            case 4:
                return 106 - 102;

            case 5:
                return 0x16e ^ 0x16b;
            default:
                return 0x39 ^ 0x39;
        }
    }

    // Unpacks the XOR-masked string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String table[], int offset) {
        char chars[] = s.toCharArray();
        // Each char is XORed with the key combined with one of seven masks, chosen by position
        // modulo 7 (433 ^ 0x1b6 is 7). The same key therefore unmasks differently along a
        // repeating seven-char cycle before entries are split out.
        for (int k = 882 - 882; k < chars.length; k++) {
            int mask;
            switch (k % (453 - 20 ^ 0x1b6)) {
                case 0:
                    mask = 0x37f ^ 0xf8b8;
                    break;

                case 1:
                    mask = 0x1f7 ^ 0xe50c;
                    break;

                case 2:
                    mask = 17665 - 345 ^ 0x85;
                    break;

                case 3:
                    mask = 44952 - 245 ^ 0x94;
                    break;

                case 4:
                    mask = 5818 - 101 ^ 0x142;
                    break;

                case 5:
                    mask = 0x318 ^ 0x4fe0;
                    break;

                default:
                    mask = 46690 - 856;
                    break;
            }
            chars[k] ^= key ^ mask;
        }

        int pos = 83 - 56 ^ 0x1b;
        int slot = offset;
        for (; pos < chars.length; slot++) {
            char length = chars[pos++];
            table[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    static {
        Static.regClass(72);

        cinitclone();
    }

    public static void clears() {
    }
}
