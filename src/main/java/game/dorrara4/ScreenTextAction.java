/*
 * Shows a text label for one grid cell of a game state. It is built with the state, a record to
 * describe and the cell's index. perform skips records whose label is empty. Otherwise it builds
 * the text from the record's hint and label, plus either its kind when flags is 0 or a
 * minutes-remaining count, and places it at the cell's pixel position. Fixed text pieces come from
 * a static string table filled when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class ScreenTextAction implements Action {

    private GameState renderer;

    /**
     * Record whose hint, label, kind, flags, index and startTime feed the text.
     */
    private final DrawableRecord message;

    /**
     * Row-major cell position in renderer's grid, turned into pixels in perform.
     */
    private final int cellIndex;

    private static String[] stringTable;

    static {
        Static.regClass(108);
        cinitclone();
    }

    public ScreenTextAction(GameState renderer, DrawableRecord message, int cellIndex) {
        this.renderer = renderer;
        this.message = message;
        this.cellIndex = cellIndex;
    }

    public final void perform() {
        // An empty label means there is nothing to show, so the action does nothing.
        if (!this.message.label.equals("")) {
            // flags 0 selects the plain form: hint, table entry 0 and kind in the first part, then
            // the label, each part passed through joinLines with table entry 1.
            if (this.message.flags == 0) {
                // Cells are 18 pixels square; with 10 columns, index 23 is column 3 and row 2,
                // i.e. pixel (54, 36).
                GameState.showLabelAt(this.renderer, new StringBuffer(String.valueOf(ShopItem.joinLines(new StringBuffer(String.valueOf(this.message.hint)).append(stringTable[0]).append(this.message.kind).toString(), stringTable[1]))).append(ShopItem.joinLines(this.message.label, stringTable[1])).toString(), (this.cellIndex % this.renderer.columns) * 18, (this.cellIndex / this.renderer.columns) * 18);
                return;
            }
            // minutes still left: the record's minute count minus the minutes elapsed since startTime
            long remaining = this.message.index - ((System.currentTimeMillis() - this.message.startTime) / 60000L);
            GameState gameState = this.renderer;
            // Timed form: hint, then label, then the remaining count between table entries 2 and
            // 3, each part passed through joinLines. Example: index 30 with startTime 12.5 minutes
            // ago gives 30 - 12 = 18, because elapsed time is cut down to whole minutes. The count
            // goes negative once the elapsed minutes exceed index.
            StringBuffer text = new StringBuffer(String.valueOf(ShopItem.joinLines(this.message.hint, stringTable[1]))).append(ShopItem.joinLines(this.message.label, stringTable[1])).append(ShopItem.joinLines(new StringBuffer(stringTable[2]).append(remaining).append(stringTable[3]).toString(), stringTable[1]));
            // Same 18-pixel cell mapping as the plain form.
            int column = this.cellIndex % this.renderer.columns;
            GameState.showLabelAt(gameState, text.toString(), column * 18, (this.cellIndex / this.renderer.columns) * 18);
        }
    }

    private static int lookupScale(int level) {
        switch (level) {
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

    // XORs the packed text with a 7-step mask, then splits it into length-prefixed entries
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        int mask;
        char[] chars = packed.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
            pos++;
        }
        int cursor = 0;
        int slot = offset;
        // Each pass reads one length char, copies that many chars into the next slot, and moves
        // past them.
        while (cursor < chars.length) {
            char length = chars[cursor];
            cursor++;
            out[slot] = new String(chars, cursor, length).intern();
            cursor += length;
            slot++;
        }
    }

    /**
     * Called from the static initializer, sizing the table to the four entries perform reads,
     * indices 0 to 3.
     */
    public static void cinitclone() {
        ScreenTextAction.stringTable = new String[4];
        decodeStrings("", 11080, ScreenTextAction.stringTable, 0);
        "".toCharArray()[3] ^= 13628;
        int seed = 26667 << 16 | 19510;
    }

    public static void clears() {
    }
}
