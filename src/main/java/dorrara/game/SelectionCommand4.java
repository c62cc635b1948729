/*
 * Acts on the board row under GameBoard.cursor. A cursor outside the rows does nothing. A type-1
 * row resets the RadarScreen instance and sets its source to the board's owner, its mode to 90 and
 * active to false. Any other row shows the alert strings[0]. The static initializer prepares that
 * one-entry table.
 */
package dorrara.game;

import i.Static;

public final class SelectionCommand4 implements MenuAction {

    /**
     * Used only for its owner, which becomes the radar's source.
     */
    private GameBoard board;
    private static String[] strings;

    static {
        Static.regClass(195);
        cinitclone();
    }

    public SelectionCommand4(GameBoard board) {
        this.board = board;
    }

    @Override
    public final void doItem() {
        // Guards elementAt: a cursor equal to the size, or a negative one, returns silently.
        if (GameBoard.cursor >= GameBoard.rows.size() || GameBoard.cursor < 0) {
            return;
        }
        RenderItem v;
        if ((v = (RenderItem) GameBoard.rows.elementAt(GameBoard.cursor)).type == 1) {
            // The fields are assigned after reset(), so whatever reset() does runs first.
            RadarScreen.getInstance().reset();
            RadarScreen.getInstance().source = this.board.owner;
            // Evaluates to 90 (921 ^ 87 ^ 916).
            RadarScreen.getInstance().mode = 18 +903 ^ 94 -7 ^ 995 -79;
            // Evaluates to false, since 0 ^ 0 is 0.
            RadarScreen.getInstance().active = (264 -264 ^ 0) != 0;
        } else {
            Game.showAlert(strings[0]);
        }
    }

    /**
     * Gives 1 through 5 back as is and 0 for other input.
     */
    private static int shiftFor(int value) {
        switch (value) {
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

    // xor-decodes data and splits it into length-prefixed strings stored from stringIndex on
    private static void decodeStrings(String data, int mask, String[] target, int stringIndex) {
        char[] tmp = data.toCharArray();
        for (int i = 0; i < tmp.length; i++) {
            int seed;
            // Position i % 7 picks the seed XORed with mask.
            switch (i % 7) {
                case 0:
                    seed = 10680;
                    break;
                case 1:
                    seed = 4196;
                    break;
                case 2:
                    seed = 45645;
                    break;
                case 3:
                    seed = 21417;
                    break;
                case 4:
                    seed = 37772;
                    break;
                case 5:
                    seed = 4802;
                    break;
                default:
                    seed = 24756;
                    break;
            }
            tmp[i] ^= mask ^ seed;
        }
        int u = 0;
        int count = stringIndex;
        // Splits the decoded chars into length-prefixed strings.
        while (u < tmp.length) {
            char skip = tmp[u++];
            target[count++] = new String(tmp, u, skip).intern();
            u += skip;
        }
    }

    public static void cinitclone() {
        // One slot, for the index-0 alert.
        strings = new String[1];
        decodeStrings("", 61139, strings, 0);
        "".toCharArray()[4] ^= 28142;
        int packed = 22417 << 16 | 23329;
    }

    public static void clears() {}
}
