/*
 * An Action tied to a TextWidget. When run, it either sends the widget's width and flags through
 * the shared PacketSender or shows a message from its string table. That one-entry table is
 * decoded once in the static initialiser, after the class registers as number 173.
 */
package dorrara;

import unnamed.Static;

public final class MoveAction implements Action {

    private final TextWidget widget;

    private static String[] stringTable;

    static {
        Static.regClass(173);
        cinitclone();
    }

    /**
     * Only the widget is kept; the Board2 argument is unused.
     */
    public MoveAction(Board2 b, TextWidget w) {
        this.widget = w;
    }

    public final void run5() {
        // && binds tighter than ||, so sending happens when both player stats are -1 or below, or
        // whenever flags are nonzero. For example, primaryStat 5 with flags 0 falls through to the
        // message.
        if (Game.display.player.primaryStat <= -1 && Game.display.player.secondaryStat <= -1 || widget.flags != 0) {
            PacketSender ps = PacketSender.getInstance();
            ps.sendShortByteNoFlush(widget.width, widget.flags);
            // Returning here means a send never also shows the message.
            return;
        }
        Game.showMessage(stringTable[0]);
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
                case 0: k = 17339; break;
                case 1: k = 15648; break;
                case 2: k = 45640; break;
                case 3: k = 47674; break;
                case 4: k = 41699; break;
                case 5: k = 50372; break;
                default: k = 43723; break;
            }
            // Each key is mixed with seed before the XOR, and the key cycles every 7 chars, so
            // char 7 reuses the case-0 key.
            arr[i] ^= (char)(k ^ seed);
        }
        int pos = 0;
        int slot = idx;
        while (pos < arr.length) {
            // Each record begins with a char giving its length. Slots are filled in order from idx
            // until the data is used up.
            char len = arr[pos];
            pos++;
            table[slot] = new String(arr, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Only slot 0 is needed, and run5 reads it.
        stringTable = new String[1];
        decodeStrings("", 32720, stringTable, 0);
        "".toCharArray()[15] ^= 9716;
        int i = 25289 << 16 | 12733;
    }

    public static void clears() {
    }
}
