/*
 * An Action that checks a condition and then either shows an alert or sends the target entry's
 * count and mode to the server. The alert is taken only when the entry's mode is 0 and either the
 * displayed player's phase or activeItemC is non-negative. The alert text comes from the class's
 * string table, which the static initializer fills after calling Static.regClass.
 */
package game.dorrara7;

import h.Static;

public final class AttackAction implements Action {
    /**
     * Supplies both values for the send; the constructor does not keep the GameContext it is
     * given.
     */
    private final DrawableEntry target;

    public AttackAction(GameContext game, DrawableEntry entry) {
        this.target = entry;
    }

    public final void run3() {
        // Each threshold works out to -1, for example (371 - 422) ^ 0x32 = -51 ^ 50 = -1, so each
        // test means the value is 0 or more.
        if ((Game3.display.player.phase > (371 - 422 ^ 0x32) || Game3.display.player.activeItemC > (0x18c ^ 0xfffffe73)) && this.target.mode == 0) {
            Game3.showAlert(strings[0x2f1 ^ 0x3d3 ^ (465 - 58 ^ 0xb5)]);
        } else {
            // Reached for any nonzero mode, or when both player values are negative; count is
            // passed before mode.
            ServerSender.getInstance().sendShortByteNoFlush(this.target.count, this.target.mode);
        }
    }

    /**
     * Returns i for 1 through 5 and 0 for anything else; for example, case 4 gives (173 - 62) ^
     * 0x6b = 111 ^ 107 = 4.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 487 ^ 486;
            case 2:
                return 0x347 ^ 0x345;
            case 3:
                return 0xd4 ^ 0xd7;
            case 4:
                return 173 - 62 ^ 0x6b;
            case 5:
                return 630 - 625;
            default:
                return 0x313 ^ 0x313;
        }
    }

    // XOR-decodes the masked text, then splits it into length-prefixed strings stored from offset on.
    private static void decodeInto(String encoded, int keyHash, String[] out, int offset) {
        char[] data = encoded.toCharArray();
        for (int i = 361 - 361; i < data.length; i++) {
            int mask;
            // The mask repeats every seven characters, and XOR is its own inverse, so each
            // character is restored from the same key and position.
            switch (i % 7) {
                case 0:
                    mask = 0x27c ^ 0x41c7;
                    break;
                case 1:
                    mask = 16033 - 247 ^ 0x8a;
                    break;
                case 2:
                    mask = 46137 - 340 ^ 0xad;
                    break;
                case 3:
                    mask = 48044 - 49 ^ 0x141;
                    break;
                case 4:
                    mask = 0x2ff ^ 0xa01c;
                    break;
                case 5:
                    mask = 50421 - 49;
                    break;
                default:
                    mask = 2 ^ 0xaac9;
                    break;
            }
            data[i] = (char) (data[i] ^ keyHash ^ mask);
        }
        int pos = 247 - 247;
        int count = offset;
        // Each record is one length character followed by that many characters; out needs room
        // from offset for every record, and empty input stores nothing.
        while (pos < data.length) {
            int len = data[pos];
            pos++;
            out[count] = new String(data, pos, len).intern();
            pos += len;
            count++;
        }
    }

    private static String[] strings;

    /**
     * Allocates the table and hands it to decodeInto together with the computed key and start
     * offset.
     */
    public static void cinitclone() {
        strings = new String[405 - 64 ^ (333 - 266 ^ 0x117)];
        decodeInto("", (33595 - 134 ^ 0x69) - (0x2de ^ 0x1d2), strings, 895 - 270 ^ 0x13 ^ (687 - 74 ^ 7));
        char[] sd = "".toCharArray();
        sd[664 - 649] ^= 9950 - 234;
        int seed = (0x1da ^ 0x6313) << (0x8d ^ 0x9d) | 13272 - 539;
    }

    public static void clears() {
    }

    static {
        // Registration runs before the table is filled.
        Static.regClass(173);
        cinitclone();
    }
}
