/*
 * Shows an info popup for a unit tile. It looks up the unit's fixed entry by sprite index and
 * joins the wrapped name, the wrapped description and a wrapped line holding maxCount and one of
 * two texts chosen by whether level is 0. It then passes the result to GameState.showInfo at the
 * tile's pixel position. The tile index becomes a column and a row, with board.engine cells per
 * row and 18 pixels per cell.
 */
package game.dorrara;

import b.Static;

public final class TileLabelAction
implements Action {
    /**
     * Five entries: index 0 is the second argument to every wrapLines call, 1 and 2 surround
     * maxCount, and 3 or 4 is picked by level.
     */
    private static String[] strings;
    private GameState board;
    /**
     * Row-major cell index with board.engine cells in each row.
     */
    private final int index;
    private final UnitData tile;

    static {
        Static.regClass(239);
        TileLabelAction.cinitclone();
    }

    public TileLabelAction(GameState gameState, UnitData unitData, int index) {
        this.board = gameState;
        this.tile = unitData;
        this.index = index;
    }

    public final void perform() {
        Object unused = null;
        // Only the tile's spriteIndex is used; all shown text and numbers come from the fixed
        // entry.
        UnitData entry = AssetCache.findFixedEntry(this.tile.spriteIndex);
        String nameText = GameItem.wrapLines(entry.name, strings[0]);
        String withDescription = new StringBuffer(String.valueOf(nameText)).append(GameItem.wrapLines(entry.description, strings[0])).toString();
        // Name, description and stats line are wrapped separately, then joined in that order.
        String fullText = new StringBuffer(String.valueOf(withDescription)).append(GameItem.wrapLines(new StringBuffer(strings[1]).append(entry.maxCount).append(strings[2]).append(entry.level == 0 ? strings[3] : strings[4]).toString(), strings[0])).toString();
        // With engine 10 and index 23 the popup goes to x 3*18 = 54 and y 2*18 = 36. An engine of
        // 0 throws ArithmeticException.
        GameState.showInfo(this.board, fullText, this.index % this.board.engine * 18, this.index / this.board.engine * 18);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupCode(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unmasks the text and splits it into length-prefixed strings stored from offset on.
    private static void fillStringTable(String text, int key, String[] table, int offset) {
        // Each char is unmasked with the key and one of seven masks chosen by its position modulo
        // 7.
        char[] chars = text.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 10289;
                    break;
                case 1:
                    mask = 55129;
                    break;
                case 2:
                    mask = 4319;
                    break;
                case 3:
                    mask = 52301;
                    break;
                case 4:
                    mask = 35901;
                    break;
                case 5:
                    mask = 25411;
                    break;
                default:
                    mask = 6164;
                    break;
            }
            chars[j] ^= key ^ mask;
        }
        int k = 0;
        int n = offset;
        // A length char followed by that many chars makes one string, stored in the next slot from
        // offset.
        while (k < chars.length) {
            char count = chars[k];
            k++;
            table[n] = new String(chars, k, count).intern();
            k += count;
            n++;
        }
    }

    public static void cinitclone() {
        // Sized for the five strings perform reads.
        strings = new String[5];
        TileLabelAction.fillStringTable("", 31202, strings, 0);
        "".toCharArray()[7] ^= 23525;
        int i = 18701 << 16 | 32725;
    }

    public static void clears() {
    }

}
