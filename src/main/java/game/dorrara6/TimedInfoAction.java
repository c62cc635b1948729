/*
 * Runs as an Action that builds a text from the painter's tooltip and label and passes it to
 * GameState3.showText at the cell's pixel position. Timed entries also get the remaining minutes.
 * Each piece goes through Item4.joinLines with strings[1], and the pieces are concatenated in
 * order. A painter with an empty label shows nothing. The position comes from the cell index and
 * state.engine, with state.engine read as the column count of a grid of 18-pixel cells.
 */
package game.dorrara6;

import g.Static;

/**
 * Shows a painter's info text at its grid cell; timed entries also show
 * the remaining minutes.
 */
public final class TimedInfoAction implements Action {

    /** Grid cell index of the painter. */
    private final int cell;

    /** Configured label/tooltip/cooldown payload. */
    private final Painter painter;

    /** Owning game screen, passed in through the ctor. */
    private GameState3 state;

    /**
     * Constructs an action bound to the owning screen, the painter being
     * tapped, and its grid cell index.
     */
    public TimedInfoAction(GameState3 state, Painter painter, int cell) {
        this.state = state;
        this.painter = painter;
        this.cell = cell;
    }

    public final void run2() {
        if (!painter.label.equals("")) {
            // Level 0 entries have no timer. Their first piece joins tooltip, strings[0] and kind
            // into one string, and no minutes are shown.
            if (painter.level == 0) {
                GameState3.showText(state, new StringBuffer(String.valueOf(Item4.joinLines(new StringBuffer(String.valueOf(painter.tooltip)).append(strings[0x0]).append(painter.kind).toString(), strings[0x1]))).append(Item4
                                .joinLines(painter.label, strings[0x1])).toString(), cell % state.engine
                                * 18,
                        cell / state.engine * 18);
                // This return stops the timed branch below from also running.
                return;
            }
            // Minutes left are count minus the whole minutes elapsed since timestamp. With count
            // 10 and 150000 ms elapsed, integer division gives 2, so cd is 8.
            long cd = painter.count - (System.currentTimeMillis() - painter.timestamp)
                    / 60000L;
            // The timed text is tooltip, then label, then strings[2] + cd + strings[3]. With
            // engine 10 and cell 23, x is 23 % 10 * 18 = 54 and y is 23 / 10 * 18 = 36.
            GameState3.showText(
                    state,
                    new StringBuffer(String.valueOf(Item4.joinLines(painter.tooltip, strings[0x1])))
                            .append(Item4.joinLines(painter.label, strings[0x1]))
                            .append(Item4.joinLines(new StringBuffer(strings[0x2])
                                            .append(cd).append(strings[0x3]).toString(),
                                    strings[0x1])).toString(),
                            cell % state.engine
                            * 18,
                            cell / state.engine
                            * 18);
        }
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 0x5CFF05 - 0x5CFF04;

        case 2:
            return 0x3D712B - 0x3D7129;

        case 3:
            return 3;

        case 4:
            return 0x7700EA - 0x7700E6;

        case 5:
            return 5;
        default:
            return 0x1F2B2 - 0x1F2B2;
        }
    }

    public static void clears() {
    }

    private static String strings[];

    /**
     * Each char is XORed with k and with a mask chosen by its position modulo 7. The result is
     * then split into length-prefixed entries written from arr[idx] onward.
     */
    private static void decodeStrings(String s, int k, String[] arr, int idx) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0:
                mask = 17455;
                break;
            case 1:
                mask = 52520;
                break;
            case 2:
                mask = 24587;
                break;
            case 3:
                mask = 49555;
                break;
            case 4:
                mask = 47591;
                break;
            case 5:
                mask = 34570;
                break;
            default:
                mask = 25696;
                break;
            }
            chars[i] ^= k ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int j = 0;
        for (int p = idx; j < chars.length; p++) {
            int len = chars[j++];
            arr[p] = (new String(chars, j, len).intern());
            j += len;
        }

    }

    public static void cinitclone() {
        // Four slots are allocated, matching indices 0 to 3 read by run2.
        strings = new String[4];
        decodeStrings("", 11080, strings, 0);
        "".toCharArray()[3] ^= 13628;
        int seed = 0x682B4C36;
    }

    static {
        // Static.regClass is called with 108 before cinitclone builds the strings table.
        Static.regClass(108);
        cinitclone();
    }

}
