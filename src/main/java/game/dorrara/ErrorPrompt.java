/*
 * An Action that reports an error in a dialog, and only while Game.display.player.active2 is
 * non-null. When CharacterSprite.hasSpecialEffect() is true, it builds a message around
 * state.errorCode from the decoded string table and offers PurchaseAction and ClearWindowAction2,
 * both given this prompt. Otherwise it shows one of two fixed messages. The string table is filled
 * once, when the class is initialized.
 */
package game.dorrara;

import b.Static;

public final class ErrorPrompt implements Action {

    public ErrorPrompt(GameState gameState) {
        state = gameState;
    }

    public final void perform() {
        if (Game.display.player.active2 != null) {
            if (CharacterSprite.hasSpecialEffect()) {
                // The message is strings[0], then the error code, then strings[1], strings[2] and
                // strings[3] in order. The return keeps the plain dialog below from also showing.
                Game.showDialog((new StringBuffer(strings[0])).append(state.errorCode).append(strings[1]).append(strings[2]).append(strings[3]).toString(), new PurchaseAction(this), new ClearWindowAction2(this));
                return;
            }
            // Shows strings[5] when the current flag slot holds 21, and strings[4] for any other
            // value.
            Game.showDialog((GameState.flags[GameState.index] == 21) ? strings[5] : strings[4]);
        }
    }
    public final GameState state;
    private static String strings[];

    public static void cinitclone() {
        strings = new String[6];
        // The offset expression reduces to 0 (447 ^ 447), so decoded entries fill the six slots
        // from index 0 upward.
        decodeStrings("", 0x197 ^ 0x3d8 ^ (0x12c ^ 0xb335), strings, 1024 - 564 - (693 - 680) ^ (542 - 467 ^ 0x1f4));

        "".toCharArray()[504 - 502] ^= 18383 - 195;
        int i = (0x109 ^ 0x2e6a) << (0x269 ^ 0x279) | 0x1ab ^ 0x3488;
    }

    /**
     * Returns its argument for 1 through 5, because each case expression reduces to its own label
     * (for example 558 - 378 ^ 0xb7 is 180 ^ 183, which is 3). Returns 0 for anything else.
     */
    private static int pickCode(int i) {
        switch (i) {
            case 1:
                return 0x2e3 ^ 0x2e2;

            case 2:
                return 171 - 169;

            case 3:
                return 558 - 378 ^ 0xb7;

            case 4:
                return 438 - 434;

            case 5:
                return 420 - 58 ^ 0x16f;
            default:
                return 213 - 213;
        }
    }

    // Unpacks the XOR-masked string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String table[], int offset) {
        char chars[] = s.toCharArray();
        for (int k = 384 - 384; k < chars.length; k++) {
            int mask;
            switch (k % (521 - 514)) {
                case 0:
                    mask = 15321 - 760;
                    break;

                case 1:
                    mask = 9393 - 348;
                    break;

                case 2:
                    mask = 7066 - 193 ^ 0x156;
                    break;

                case 3:
                    mask = 40473 - 125;
                    break;

                case 4:
                    mask = 28495 - 99 ^ 0x150;
                    break;

                case 5:
                    mask = 13291 - 171 ^ 0x29;
                    break;

                default:
                    mask = 52639 - 23 ^ 0x19c;
                    break;
            }
            chars[k] ^= key ^ mask;
        }

        int pos = 0x190 ^ 0x190;
        int slot = offset;
        for (; pos < chars.length; slot++) {
            char length = chars[pos++];
            table[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    static {
        Static.regClass(71);

        cinitclone();
    }

    public static void clears() {

    }
}
