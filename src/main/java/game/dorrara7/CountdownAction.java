/*
 * An Action that shows a popup with the current countdown's title and the minutes it has left. It
 * reads the shared GameContext.current.countdown and passes the result to GameContext.showPopup
 * with this action's game. The text pieces come from the class's string table, filled in the
 * static initializer.
 */
package game.dorrara7;

import h.Static;

public final class CountdownAction implements Action {
    private GameContext game;

    public CountdownAction(GameContext game) {
        this.game = game;
    }

    public final void run3() {
        // When no countdown is active, running the action shows nothing.
        if (GameContext.current.countdown != null) {
            // Minutes left are durationMinutes minus elapsed milliseconds divided by 60000, and
            // the integer division truncates. For example, a 30-minute countdown started 125000 ms
            // ago gives 125000 / 60000 = 2, so the popup shows 28. The title and the minutes line
            // are each passed through ItemInfo5.joinLines with their own table string.
            GameContext.showPopup(this.game, new StringBuffer().append(ItemInfo5.joinLines(GameContext.current.countdown.title, strings[(0x18b ^ 0x220) - (1084 - 345 ^ 0x148)])).append(ItemInfo5.joinLines(new StringBuffer().append(strings[(4 ^ 0xce) - (0x226 ^ 0x2ef)]).append(GameContext.current.countdown.durationMinutes - ((System.currentTimeMillis() - GameContext.current.countdown.startedAt) / 60000L)).append(strings[(0x199 ^ 0x94) - (477 - 210)]).toString(), strings[1316 - 888 - (0x356 ^ 0x2fa)])).toString(), 714 - 373 ^ 0x105, 700 - 237 ^ 0x1b7);
        }
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise; case 5 is (257 - 142) ^ 0x76 = 115 ^ 118 = 5.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 846 - 845;
            case 2:
                return 483 ^ 0x1e1;
            case 3:
                return 654 ^ 653;
            case 4:
                return 252 ^ 0xf8;
            case 5:
                return 257 - 142 ^ 0x76;
            default:
                return 644 - 355 ^ 0x121;
        }
    }

    // XOR-decodes the masked text, then splits it into length-prefixed strings stored from offset on.
    private static void decodeInto(String encoded, int keyHash, String[] out, int offset) {
        char[] data = encoded.toCharArray();
        for (int i = 747 - 747; i < data.length; i++) {
            int mask;
            // The divisor is 7, so the mask depends on position modulo seven, and XOR with the
            // same key and mask restores each character.
            switch (i % (194 - 187)) {
                case 0:
                    mask = 6137 - 282;
                    break;
                case 1:
                    mask = 4488 - 397 ^ 0x1c9;
                    break;
                case 2:
                    mask = 0x124 ^ 0x99a8;
                    break;
                case 3:
                    mask = 0xff ^ 0x71e6;
                    break;
                case 4:
                    mask = 45839 - 531;
                    break;
                case 5:
                    mask = 0x39 ^ 0x230b;
                    break;
                default:
                    mask = 11918 - 946;
                    break;
            }
            data[i] = (char) (data[i] ^ keyHash ^ mask);
        }
        int pos = 893 - 893;
        int count = offset;
        // Splits the data into length-prefixed records and stores them in order from offset.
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
     * Allocates the string table and decodes into it at the computed offset.
     */
    public static void cinitclone() {
        strings = new String[(1190 - 340 ^ 0x142) - (1231 - 914) ^ (0x395 ^ 0x345)];
        decodeInto("", 751 - 176 ^ 0x33 ^ 17941 - 347, strings, (0x126 ^ 0x236) - (0x23e ^ 0x36c) ^ (0x2ef ^ 0x351));
        char[] sd = "".toCharArray();
        sd[435 - 426] ^= 32163 - 196 ^ 0x11b;
        int seed = (20830 - 342 ^ 0x105) << 330 - 314 | 15993 - 620;
    }

    public static void clears() {
    }

    static {
        // Registers the class, then fills the table.
        Static.regClass(171);
        cinitclone();
    }
}
