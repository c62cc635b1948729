/*
 * Runs as an action that starts a battle only when the player has stock in counter slot 20. With
 * none, it shows the message in strings[0] and leaves the menu open; otherwise it activates the
 * owning screen's battle listener and then closes the menu. strings is filled once at class load
 * by cinitclone.
 */
package game.dorrara3;

import d.Static;

public final class ResultAction implements Action {
    private GameScreen owner;
    private static String[] strings;
    static {
        Static.regClass(230);
        cinitclone();
    }
    public ResultAction(GameScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // A count of zero or below blocks the action; the early return keeps the menu open so the
        // message is seen in context.
        if (owner.player.counts[20] <= 0) {
            Game2.showMessage(strings[0]);
            return;
        }
        // The listener is activated before the menu closes, both only on the positive-count path.
        owner.battleListener.activate();
        Game2.closeMenu();
    }
    /**
     * Returns c for 1 through 5 and 0 for any other value.
     */
    private static int normalizeIndex(int c) {
        switch (c) {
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
    // Unpacks length-prefixed strings from an XOR-masked buffer into codes, starting at baseIndex
    private static void decodeStrings(String text, int seed, String[] codes, int baseIndex) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Picks one of seven keys by position, so the masking pattern repeats every seven
            // chars.
            switch (i % 7) {
                case 0:
                    key = 8367;
                    break;
                case 1:
                    key = 29281;
                    break;
                case 2:
                    key = 20685;
                    break;
                case 3:
                    key = 47722;
                    break;
                case 4:
                    key = 63999;
                    break;
                case 5:
                    key = 35449;
                    break;
                default:
                    key = 734;
                    break;
            }
            // Unmasks the char by XOR with the seed and the position key together.
            chars[i] ^= seed ^ key;
        }
        int pos = 0;
        int count = baseIndex;
        // Splits the unmasked chars into records, each a length char followed by that many chars
        // of text.
        while (pos < chars.length) {
            int len = chars[pos++];
            codes[count++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Makes a one-entry table and unpacks the refusal message into slot 0 with this class's seed.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 32838, strings, 0);
        char[] k = "".toCharArray();
        k[11] ^= 27421;
        int a = (28563 << 16) | 26052;
    }

    public static void clears() {}
}
