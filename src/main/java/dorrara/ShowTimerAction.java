/*
 * An Action that, while Board2's owner has a countdown, builds text from the countdown's path
 * length and its remaining minutes and shows it on the board at a fixed point. Both parts are
 * formatted by Item.formatLine with the same string-table entry. The three-entry table is decoded
 * once in the static initialiser, after the class registers as number 171.
 */
package dorrara;

import unnamed.Static;

public final class ShowTimerAction implements Action {

    private Board2 board;

    private static String[] stringTable;

    static {
        Static.regClass(171);
        cinitclone();
    }

    public ShowTimerAction(Board2 b) {
        this.board = b;
    }

    public final void run5() {
        // With no countdown, nothing is shown.
        if (Board2.owner.countdown != null) {
            // String.valueOf turns a null formatLine result into the text "null" instead of
            // throwing.
            StringBuffer msg = new StringBuffer(String.valueOf(Item.formatLine(Board2.owner.countdown.pathLength,
                    stringTable[0])));
            // Remaining minutes are totalMinutes minus the whole minutes elapsed since startTime.
            // For example, with 30 total and 125000 ms elapsed, 125000/60000 is 2, so 28 is shown.
            // Once the time passes the total, the value goes negative.
            msg.append(Item.formatLine(
                    new StringBuffer(stringTable[1])
                    .append(Board2.owner.countdown.totalMinutes
                    - (System.currentTimeMillis() - Board2.owner.countdown.startTime) / 60000L)
                    .append(stringTable[2]).toString(),
                    stringTable[0]));

            // The position is fixed at (80, 120) whatever the board's size.
            int x = 80;
            int y = 120;
            Board2.showTextAt(board, msg.toString(), x, y);
        }
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }

    // XORs the packed data with a rotating key, then splits it into length-prefixed strings.
    private static void decodeStrings(String data, int seed, String[] table, int idx) {
        char[] arr = data.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0: k = 5855; break;
                case 1: k = 3634; break;
                case 2: k = 39052; break;
                case 3: k = 28953; break;
                case 4: k = 45308; break;
                case 5: k = 9010; break;
                default: k = 10972; break;
            }
            // The seed is folded into each of the seven cycling keys before the XOR.
            arr[i] ^= (char)(k ^ seed);
        }
        int pos = 0;
        int slot = idx;
        while (pos < arr.length) {
            // Each record's first char gives its length. Consecutive slots from idx receive the
            // records.
            char len = arr[pos];
            pos++;
            table[slot] = new String(arr, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Three slots, for entries 0 to 2 used by run5.
        stringTable = new String[3];
        decodeStrings("", 18102, stringTable, 0);
        "".toCharArray()[9] ^= 32196;
        int i = 20749 << 16 | 15373;
    }

    public static void clears() {
    }
}
