/*
 * Sends the party's slot contents and per-type quantities through the MessageSender singleton,
 * then clears them. execute first checks two counts and, if either falls short, shows a message
 * and stops. Otherwise it builds the send order with slot 2 first and fills a six-entry quantity
 * array from the records. It then sends both, empties the slots and records, and runs the right
 * item's handler. Messages come from a four-entry string table set up in the static initializer.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class SaveSlotsAction implements Action {
    private Board2 party;
    private static String[] strings;

    static {
        Static.regClass(291);
        cinitclone();
    }

    public SaveSlotsAction(Board2 party) {
        this.party = party;
    }

    @Override
    public final void execute() {
        // countItems(true) must reach 5; with 4, the first message shows and nothing is sent.
        if (party.countItems(true) < 5) {
            Game.showMessage(strings[0]);
            return;
        }
        // The second message is built from a label, requiredCount and a suffix, so with
        // requiredCount 3 the number 3 sits between strings 1 and 2.
        if (party.countItems(false) < Board2.requiredCount) {
            Game.showMessage(new StringBuffer(strings[1]).append(Board2.requiredCount).append(strings[2]).toString());
            return;
        }
        Vector toSend = new Vector();
        // The entry in slot 2 is sent first
        if (Board2.slots(this.party)[2] != null) {
            toSend.addElement(Board2.slots(this.party)[2]);
        }
        // The other slots follow in index order, skipping slot 2 and empty ones; slots [A, null,
        // C, D] are sent as C, A, D.
        for (int i = 0; i < Board2.slots(this.party).length; i++) {
            if (!((i == 2) || Board2.slots(this.party)[i] == null)) {
                toSend.addElement(Board2.slots(this.party)[i]);
            }
        }
        // One byte per type, indexed by the last digit of the template name minus 1, so names must
        // end in 1 to 6; a type with no record stays 0.
        byte[] quantities = new byte[6];
        int size = this.party.records.size();
        for (int i = 0; i < size; i++) {
            ItemRecord perso = (ItemRecord) this.party.records.elementAt(i);
            ItemTemplate template = Resources.findEntry(perso.index);
            // A name ending in 4 writes index 3. The count is cast to byte, so values above 127
            // wrap to negative. A later record with the same digit overwrites an earlier one.
            quantities[Integer.parseInt(template.name.substring(template.name.length() - 1)) - 1] = (byte) perso.count;
        }
        MessageSender.getInstance().sendVectorAndBytes(toSend, quantities);
        // Shown after sending, with false as the second argument, unlike the other messages.
        Game.showMessage(strings[3], false);
        // Slots and records are cleared only after the send, so the send carries their state from
        // before the clear.
        for (int i = 0; i < Board2.slots(this.party).length; i++) {
            Board2.slots(this.party)[i] = null;
        }
        if (this.party.records != null) {
            this.party.records.removeAllElements();
        }
        // Runs last, after the party has been emptied.
        this.party.rightItem.handler.execute();
    }

    private static int indexOrZero(int value) {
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

    /**
     * Applies XOR masks chosen by position mod 7 and combined with key, then splits the result
     * into length-prefixed strings.
     */
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 53121;
                    break;
                case 1:
                    mask = 56947;
                    break;
                case 2:
                    mask = 14605;
                    break;
                case 3:
                    mask = 60532;
                    break;
                case 4:
                    mask = 36496;
                    break;
                case 5:
                    mask = 5487;
                    break;
                default:
                    mask = 38849;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length character followed by that many characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Four entries: the first check shows entry 0, the second check uses entries 1 and 2, and
        // entry 3 is shown after sending.
        strings = new String[4];
        decodeStrings("", 38252, strings, 0);
        int packed = 850 << 16 | 22132;
    }

    public static void clears() {}
}
