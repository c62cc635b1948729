/*
 * An Action for buying one entry. If the value at tables.fourthTable[index] is above the player's
 * debugFlag, run shows a message; otherwise it asks the game to purchase that entry into slot. The
 * message text comes from a one-entry table built when the class loads.
 */
package game.dorrara3;

import d.Static;

public final class TimedAction implements Action {

    private MenuPopulateTask task;
    private final IntTables tables;
    /**
     * index selects both the compared table entry and the item passed to purchaseItem.
     */
    private final int index;
    private final int slot;
    private static String[] messages;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void clears() {
    }

    public TimedAction(MenuPopulateTask task, IntTables tables, int index, int slot) {this.task = task; this.tables = tables; this.index = index; this.slot = slot;}

    public final void run() {
        // Only a strictly greater value blocks the purchase; for example, with a table value of
        // 50, a debugFlag of 50 buys and 49 shows the message.
        if (tables.fourthTable[index] > task.game.player.debugFlag) {
            Game3.showMessage(messages[0]);
        }
        else {
            task.game.purchaseItem(slot, index);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int flagForCase(int i) {
        switch (i) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // Unpacks the length-prefixed string table after XOR-decoding it
    private static void decodeStrings(String s, int key, String[] target, int offset) {
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            char mask;
            switch (i % 7) {
                case 0: mask = 59455; break;
                case 1: mask = 0x693f; break;
                case 2: mask = 0x7bc2; break;
                case 3: mask = 7502; break;
                case 4: mask = 53846; break;
                case 5: mask = 31729; break;
                default: mask = 0xd719; break;
            }
            // Same scheme as in StatusPanel but with its own seven masks: each char is XORed with
            // the key and the mask for i % 7.
            arr[i] = (char)(arr[i] ^ key ^ mask);
        }
        int idx = 0, pos = offset;
        while (idx < arr.length) {
            // The first char of each entry gives its length, followed by that many chars.
            int len = arr[idx++];
            target[pos++] = new String(arr, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        // Only one slot is needed, since messages[0] is the sole entry that run reads.
        messages = new String[1];
        String encoded = "";
        decodeStrings(encoded, 17610, messages, 0);
        "".toCharArray()[13] ^= 13695;
        @SuppressWarnings("unused")
        int pkg = 0x359c << 16 | 0x30bd;
    }
}
