/*
 * An Action that sends the board's filled slots and per-slot item counts in one message, then
 * empties the slots and listA and runs the rightItem handler. It stops early with a message, and
 * sends nothing, when countItems(true) is below 5. The static initializer registers the class and
 * builds the message table that execute indexes.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class SendBatchAction implements Action {

    @Override
    public final void execute() {
        // With fewer than 5 counted items, only strings[0] is shown. Slots and listA are left
        // untouched.
        if (state.countItems(true) < 5) {
            Game.showMessage(strings[0]);
            return;
        }
        if (state.countItems(false) < 0) {
            // The message is strings[1], then the digit 0, then strings[2].
            Game.showMessage(new StringBuffer(strings[1]).append(0).append(strings[2]).toString());
            return;
        }
        Vector vector = new Vector();
        // Slot 2 is added first so it heads the vector, and the loop below skips index 2 so it is
        // not added twice. With slots [a, b, c, null], the vector is c, a, b.
        if (Board.getSlots(state)[2] != null) {
            vector.addElement(Board.getSlots(state)[2]);
        }
        for (int i = 0; i < Board.getSlots(state).length; i++) {
            if (i != 2 && Board.getSlots(state)[i] != null) {
                vector.addElement(Board.getSlots(state)[i]);
            }
        }
        // Six entries, one per slot number 1 to 6. A name suffix outside 1 to 6 makes the index
        // throw, and a non-digit suffix makes parseInt throw.
        byte counts[] = new byte[6];
        int i = state.listA.size();
        for (int j = 0; j < i; j++) {
            ItemRecord itemrecord = (ItemRecord) state.listA.elementAt(j);
            ItemTemplate itemtemplate = Resources.findEntry(itemrecord.index);
            // The last character of the template name is the 1-based slot number.
            int k = Integer.parseInt(
                itemtemplate.name.substring(
                    itemtemplate.name.length() - 1));
            // The count is narrowed to a byte, so values above 127 wrap. Two records with the same
            // suffix leave only the later count.
            counts[k - 1] = (byte) itemrecord.count;
        }
        MessageSender.getInstance().sendVectorAndBytes(vector, counts);
        Game.showMessage(strings[3], false);
        // Slots are cleared only after sending, so the vector has already captured them.
        for (int l = 0; l < Board.getSlots(state).length; l++) {
            Board.getSlots(state)[l] = null;
        }
        if (state.listA != null) {
            state.listA.removeAllElements();
        }
        // The handler runs last, after the board is emptied.
        state.rightItem.handler.execute();
    }

    public SendBatchAction(Board b) {
        state = b;
    }

    private Board state;

    private static String[] strings;

    static {
        // Registration with id 179 precedes building the table.
        Static.regClass(179);
        cinitclone();
    }

    public static void clears() {}

    public static void cinitclone() {
        // Four slots for the messages used in execute.
        strings = new String[4];
        decodeStrings("", 0x2c8, strings, 0);
        int i = 0x678c6376;
    }

    // Unmasks the characters with a repeating 7-entry key, then splits them into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The position modulo 7 selects the mask, so position 7 reuses the case 0 mask.
            switch (pos % 7) {
                case 0:
                    mask = 0xb26a;
                    break;
                case 1:
                    mask = 0xd0ee;
                    break;
                case 2:
                    mask = 0xd0ff;
                    break;
                case 3:
                    mask = 0x694f;
                    break;
                case 4:
                    mask = 0x53c5;
                    break;
                case 5:
                    mask = 0x1492;
                    break;
                default:
                    mask = 0xc09a;
                    break;
            }
            // XOR with key ^ mask. Repeating the step restores the character.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // One char holds each string's length, and pos then points at its first character.
            char length = chars[pos++];
            out[slot++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int pickMask(int k) {
        switch (k) {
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
        }
        return 0;
    }
}
