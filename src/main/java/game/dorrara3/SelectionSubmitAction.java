/*
 * Checks a Board selection and then submits it through sendListAndBytes, sending the filled slot
 * objects as a Vector and the item counts as a six-byte array. After sending, it shows a notice,
 * empties every slot and the item list, and refreshes the parent view so the emptied selection is
 * displayed. A failed check shows a message from a static text table and returns without sending
 * or clearing anything.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

/**
 * Sends the selected slots and item counts, then clears the selection.
 */
public final class SelectionSubmitAction implements Action {
    private Board request;
    private static String[] textTable;

    public SelectionSubmitAction(Board request) {
        this.request = request;
    }

    public final void perform() {
        // If count(true) is below five, a message is shown and perform returns before anything is
        // built or sent.
        if (request.count(true) < 5) {
            Game2.showMessage(textTable[0]);
            return;
        }

        // This branch shows textTable[1] and textTable[2] joined around the number 0.
        if (request.count(false) < 0) {
            Game2.showMessage(new StringBuffer(textTable[1])
                .append(0)
                .append(textTable[2])
                .toString());
            return;
        }

        // Slot 2 goes first, followed by the remaining filled slots
        Vector vector = new Vector();
        if (Board.getSlots(request)[2] != null) {
            vector.addElement(Board.getSlots(request)[2]);
        }
        // Index 2 is skipped because it was already added first. Null slots are left out, so the
        // Vector can be shorter than the slot array.
        for (int i = 0; i < Board.getSlots(request).length; i++) {
            if (i != 2 && Board.getSlots(request)[i] != null) {
                vector.addElement(Board.getSlots(request)[i]);
            }
        }

        // The last character of the item's name is its 1-based position
        byte[] bArr = new byte[6];
        int size = request.items.size();
        for (int i = 0; i < size; i++) {
            ItemRecord itemRecord = (ItemRecord) request.items.elementAt(i);
            PlayerStats playerStats = GameAssets.getPlayerStats(itemRecord.itemId);
            // Only names ending in a digit from 1 to 6 fit. A name ending in 4 writes bArr[3], an
            // ending of 0 gives index -1 and throws, and a non-digit ending makes parseInt throw.
            // When two items share an ending, the later count wins. Unfilled positions stay 0. The
            // byte cast keeps only the low eight bits, so a count of 200 is sent as -56.
            bArr[Integer.parseInt(playerStats.name.substring(playerStats.name.length() - 1)) - 1] = (byte) itemRecord
                    .count;
        }
        // The Vector holds the slot objects themselves, gathered before the loop below nulls the
        // slots.
        PacketSender2.getInstance().sendListAndBytes(vector, bArr);
        Game2.showNotice(textTable[3], false);

        // Clearing only happens after the send. Either early return above leaves the slots and
        // items as they were.
        for (int i = 0; i < Board.getSlots(request).length; i++) {
            Board.getSlots(request)[i] = null;
        }
        if (request.items != null) {
            request.items.removeAllElements();
        }
        request.parent.view.refresh();
    }

    // Decodes the length-prefixed string table in place.
    private static void decodeTexts(String str, int key, String[] out, int idx) {
        // Each char is XORed with key ^ k, with k cycling every seven positions. Case 0 uses 46204
        // - 530 = 45674.
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 46204 - 530;
                    break;
                case 1:
                    k = 53486;
                    break;
                case 2:
                    k = 53503;
                    break;
                case 3:
                    k = 26959;
                    break;
                case 4:
                    k = 21445;
                    break;
                case 5:
                    k = 5266;
                    break;
                default:
                    k = 49306;
                    break;
            }
            arr[i] ^= key ^ k;
        }
        int pos = 0;
        int textIdx = idx;
        // Length-prefixed records fill out from idx on. The table from cinitclone has room for
        // four of them.
        while (pos < arr.length) {
            char len = arr[pos++];
            out[textIdx++] = new String(arr, pos, len).intern();
            pos += len;
        }
    }

    static {
        Static.regClass(179);
        cinitclone();
    }

    public static void cinitclone() {
        textTable = new String[4];
        decodeTexts("",
                712,
                textTable, 0);
        ("").toCharArray()[8] ^= 27734;
        int g = 26508 << 16 | 25462;
    }

    public static void clears() {
    }
}
