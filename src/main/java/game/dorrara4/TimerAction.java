/*
 * Shows a popup describing the current game timer: its title, then a line with the remaining
 * minutes, each assembled from string-table pieces through ShopItem.joinLines. Nothing is shown
 * when no timer is running. The table is built in the static initializer after the class is
 * registered.
 */
package game.dorrara4;

import e.Static;

public final class TimerAction implements Action {

    /**
     * Only passed to showPopup; the timer itself is always read from GameState.current.
     */
    private GameState state;

    public TimerAction(GameState gamestate) {
        state = gamestate;
    }

    public final void run() {
        // Example: minutes 30 with a start 125000 ms ago gives 125000 / 60000 = 2 whole minutes
        // elapsed (division truncates), so 28 is shown.
        if (GameState.current.timer != null) {
            // Remaining minutes: configured length minus the minutes elapsed since the start.
            GameState.showPopup(state, new StringBuffer(String.valueOf(ShopItem.joinLines(GameState.current.timer.title, strings[(0x18b ^ 0x220) - (1084 - 345 ^ 0x148)]))).append(ShopItem.joinLines(new StringBuffer(strings[(4 ^ 0xce) - (0x226 ^ 0x2ef)]).append(GameState.current.timer.minutes - (System.currentTimeMillis() - GameState.current.timer.startTime) / 60000L).append(strings[(0x199 ^ 0x94) - (477 - 210)]).toString(), strings[1316 - 888 - (0x356 ^ 0x2fa)])).toString(), 714 - 373 ^ 0x105, 700 - 237 ^ 0x1b7);
        }
    }

    private static String[] strings;

    static {
        Static.regClass(171);
        initStrings();
    }

    // Unmasks the string table: each entry is a length char followed by its characters.
    private static void decodeStrings(String str, int key, String[] out, int start) {
        char[] chars = str.toCharArray();
        for (int pos = 0x2f7 ^ 0x2f7; pos < chars.length; pos++) {
            int mask = key;
            // One of seven masks is combined with the key for each char, cycling by position.
            switch (pos % (957 - 950)) {
                case 0:
                    mask ^= 0x16df;
                    break;

                case 1:
                    mask ^= 0xe32;
                    break;

                case 2:
                    mask ^= 0x988c;
                    break;

                case 3:
                    mask ^= 0x7119;
                    break;

                case 4:
                    mask ^= 0xb0fc;
                    break;

                case 5:
                    mask ^= 0x2332;
                    break;

                default:
                    mask ^= 0x2adc;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }

        int offset = 0x3db ^ 0x3db;
        // Entries are laid out as length-prefixed runs into consecutive slots.
        for (int slot = start; offset < chars.length; slot++) {
            int length = chars[offset++];
            out[slot] = new String(chars, offset, length).intern();
            offset += length;
        }

    }

    /**
     * Must run before run looks anything up.
     */
    public static void initStrings() {
        strings = new String[(1190 - 340 ^ 0x142) - (1231 - 914) ^ (0x395 ^ 0x345)];
        decodeStrings("", 751 - 176 ^ 0x33 ^ 17941 - 347, strings, (0x126 ^ 0x236) - (0x23e ^ 0x36c) ^ (0x2ef ^ 0x351));
        "".toCharArray()[435 - 426] ^= 32163 - 196
        ^ 0x11b;
        int i = (20830 - 342 ^ 0x105) << 330 - 314 | 15993 - 620;
    }

    public static void clears() {
    }
}
