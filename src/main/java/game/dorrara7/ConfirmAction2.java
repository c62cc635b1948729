/*
 * Runs as an action of the list screen. It compares the caption of that screen's selected entry
 * against two entries of its string table, then opens the confirm dialog whose message and pair of
 * callbacks go with the caption that matched. The table is filled once in the static initializer,
 * so it exists before any instance runs.
 */
package game.dorrara7;

import h.Static;

// Shows one of two confirm dialogs, depending on the selected
// command of the list screen.
public final class ConfirmAction2 implements Action {
    /**
     * Read as caption, message, caption, message: entries 0 and 2 are compared to the selection,
     * and entries 1 and 3 are the matching dialog texts.
     */
    private static String[] strings;

    // The list screen this action belongs to
    public final ItemListScreen2 controller;

    static {
        Static.regClass(180);
        cinitclone();
    }

    public ConfirmAction2(ItemListScreen2 controller) {
        this.controller = controller;
    }

    public final void run3() {
        // The first match wins, and a caption equal to neither entry leaves the screen as it is.
        if (controller.selected.caption.equals(strings[0])) {
            GameState.showConfirm(strings[1], new RefreshTask6(this), new ResetScreenAction(this));
        } else if (controller.selected.caption.equals(strings[2])) {
            GameState.showConfirm(strings[3], new ItemAction(this), new ClearSelectionAction4(this));
        }
    }

    private static int selectValue(int n) {
        switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    private static void decodeStrings(String raw, int magic, String[] table, int startIdx) {
        char[] buf = raw.toCharArray();
        // Each char is XORed with magic ^ seed, where the seed is picked by i % 7. The decoded
        // chars are then split into records, each a length char followed by that many chars, which
        // fill consecutive table slots from startIdx.
        for (int i = 0; i < buf.length; i++) {
            int seed;
            switch (i % 7) {
            case 0: seed = 11088; break;
            case 1: seed = 20266; break;
            case 2: seed = 20159; break;
            case 3: seed = 744; break;
            case 4: seed = 62243; break;
            case 5: seed = 58158; break;
            default: seed = 54390; break;
            }
            buf[i] = (char)(buf[i] ^ (magic ^ seed));
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < buf.length) {
            int len = buf[pos++];
            table[idx++] = new String(buf, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        String enc = "";
        strings = new String[4];
        decodeStrings(enc, 35108, strings, 0);
        "".toCharArray()[4] ^= 12192;
        int v = 8402 << 16 | 6191;
    }

    public static void clears() {
    }
}
