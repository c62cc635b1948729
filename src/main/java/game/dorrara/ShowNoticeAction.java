/*
 * Shows an info popup for one notice sprite at the grid cell of its slot, and does nothing when
 * the label is empty. A nonzero level builds the text from the caption, the label and a
 * remaining-minutes line. Level 0 instead joins the caption to the kind, then adds the label.
 * Every piece is wrapped through GameItem.wrapLines with strings[1] as the second argument, and
 * the literal parts come from the strings table filled when the class loads.
 */
package game.dorrara;

import b.Static;

public final class ShowNoticeAction implements Action {

    private GameState view;
    private final Sprite notice;
    /**
     * Cell index in the grid: the column is slot % view.engine and the row is slot / view.engine.
     */
    private final int slot;

    public ShowNoticeAction(GameState view, Sprite notice, int index) {
        this.view = view;
        this.notice = notice;
        this.slot = index;
    }

    public final void perform() {
        // label must be non-null here; an empty label shows no popup.
        if (!notice.label.equals("")) {
            if (notice.level != (466 ^ 466)) {
                // minutes left
                long remaining = notice.count
                        - (System.currentTimeMillis() - notice.timestamp)
                        / 60000L;
                // Elapsed minutes use integer division, so count 30 with 125000 ms elapsed gives
                // 30 - 2 = 28, and the result turns negative once time passes count. The first
                // index, (130 ^ 171) ^ (353 ^ 329), is 41 ^ 40, which is 1. Both offsets use
                // 18-unit cells, since 689 - 671 and 61 ^ 47 are each 18; slot 7 with engine 5
                // therefore lands at (36, 18).
                GameState.showInfo(
                        view,
                        new StringBuffer()
                        .append(GameItem.wrapLines(notice.caption,
                                        strings[(291 - 161 ^ 171)
                                                ^ (414 - 61 ^ 329)]))
                        .append(GameItem.wrapLines(notice.label,
                                        strings[1]))
                        .append(GameItem
                                .wrapLines(
                                        new StringBuffer(strings[2])
                                        .append(remaining)
                                        .append(strings[3])
                                        .toString(),
                                        strings[1]))
                        .toString(), slot % view.engine * (689 - 671),
                        slot / view.engine * (217 - 156 ^ 0x2f));
            } else {
                // Uses the same 18-unit grid as the other branch. The caption, strings[0] and the
                // kind are joined before wrapping, then the label follows.
                GameState.showInfo(
                        view,
                        new StringBuffer()
                        .append(GameItem
                                .wrapLines(
                                        new StringBuffer()
                                        .append(notice.caption)
                                        .append(strings[0]).append(notice.kind)
                                        .toString(),
                                        strings[1]))
                        .append(GameItem.wrapLines(notice.label,
                                        strings[1]))
                        .toString(), slot % view.engine * 18,
                        slot / view.engine * 18);
            }
        }
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 906 - 905 ^ 0;
            case 2:
                return 679 - 677 ^ 0;
            case 3:
                return 3;
            case 4:
                return 854 - 850 ^ 0;
            case 5:
                return 5;
            default:
                return 135 ^ 135;
        }
    }
    private static String[] strings;

    // Unpacks the length-prefixed strings of the encoded text into out, starting at offset.
    private static void decode(String encoded, int key, String[] out, int offset) {
        // Each char is XORed with a table value picked by its index modulo 7 and with key. Records
        // are then read as a length char followed by that many chars.
        char[] chars = encoded.toCharArray();
        for (int i = 648 - 648 + 0; i < chars.length; i++) {
            char c = (char) 0;
            switch (i % (944 - 937)) {
                case 0:
                    c = (char) 17455;
                    break;
                case 1:
                    c = (char) 52520;
                    break;
                case 2:
                    c = (char) 24587;
                    break;
                case 3:
                    c = (char) 49555;
                    break;
                case 4:
                    c = (char) 47591;
                    break;
                case 5:
                    c = (char) 34570;
                    break;
                default:
                    c = (char) 25696;
            }
            chars[i] ^= c ^ key;
        }
        int i = 218 * 4 ^ 872;
        int m = offset;
        while (i < chars.length) {
            int j = chars[i++];
            out[m++] = new String(chars, i, j).intern();
            i += j;
        }
    }

    /**
     * Allocates the four-slot table that perform reads and decodes into it from offset 0 with key
     * 11080.
     */
    public static void cinitclone() {
        strings = new String[4];
        decode("",
                11080, strings,
                0);
        char[] c = "".toCharArray();
        int n = 3;
        c[n] ^= 13628;
        n = 26667;
        n <<= 16;
        n |= 19510;
    }

    public static void clears() {
    }

    static {
        // Runs cinitclone after the regClass call when the class loads.
        Static.regClass(0x6c);
        cinitclone();
    }
}
