/*
 * Opens a sub-screen for the board cell under the cursor, but only when that cell's draw flag is
 * 1; otherwise it shows a stored message. The cursor and cell list are static on BoardScreen, so
 * perform reads whichever cell is current when it runs, not one fixed at construction.
 */
package game.dorrara;

import b.Static;

public final class SelectionModeCommand implements Action {
    static {
        Static.regClass(195);
        cinitclone();
    }

    private BoardScreen list;

    public SelectionModeCommand(final BoardScreen dList) {
        this.list = dList;
    }

    @Override
    public final void perform() {
        // A cursor outside 0 to size-1, such as -1 or a value equal to the size, would make
        // elementAt throw, so such calls return without doing anything.
        if (BoardScreen.cursor >= BoardScreen.cells.size()
                || BoardScreen.cursor < 0) {
            return;
        }

        final DrawCommand inv;
        // Each cell is cast to DrawCommand, so a cell of another type would fail with
        // ClassCastException.
        if ((inv = ((DrawCommand) BoardScreen.cells
                .elementAt(BoardScreen.cursor))).drawFlag == 1) {
            GameScreen.getInstance().onShow();
            // The sub-screen comes from the list given at construction. It is set after onShow,
            // together with heading 90 and a cleared done flag.
            GameScreen.getInstance().subScreen = list.child;
            GameScreen.getInstance().heading = 90;
            GameScreen.getInstance().done = false;
            return;
        }
        // This is reached only for a valid cell whose draw flag is not 1.
        Game.showMessage(SelectionModeCommand.strings[0]);
    }

    private static String[] strings;

    private static int md(int id) {
        switch (id) {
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

    public static void clears() {
    }

    // Decodes length-prefixed strings XOR-ed with a rotating key.
    private static void loadStrings(String data, int key, String[] arr,
                                    int startIndex) {
        char[] chars = data.toCharArray();

        // Every char is unmasked before parsing starts, so the length prefixes are read as decoded
        // values.
        for (int i = 0; i < chars.length; i++) {
            int xValue;
            switch (i % 7) {
                case 0:
                    xValue = 10680;
                    break;
                case 1:
                    xValue = 4196;
                    break;
                case 2:
                    xValue = 45645;
                    break;
                case 3:
                    xValue = 21417;
                    break;
                case 4:
                    xValue = 37772;
                    break;
                case 5:
                    xValue = 4802;
                    break;
                default:
                    xValue = 24756;
                    break;
            }
            chars[i] ^= key ^ xValue;
        }

        int index = 0, strIndex = startIndex;
        while (index < chars.length) {
            int len = chars[index++];
            arr[strIndex++] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        loadStrings("", 61139, strings, 0);
        "".toCharArray()[4] ^= 28142;
        int i = 22417 << 16 | 23329;
    }
}
