/*
 * Collects the items in a session's slots and a per-slot count table built from its records, and
 * sends both in one packet. After sending, it clears the slots and records and closes the menu
 * panel. execute checks two count conditions first; if either fails, it shows a message and sends
 * nothing. The slot at index 2 goes first in the vector, so it leads the packet. The message texts
 * come from stringTable, which the static initializer fills through decodeStrings.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class BatchSender implements Action {
    
    private Screen session;
    
    static {
        Static.regClass(179);
    }
    
    public BatchSender(Screen session) {
        this.session = session;
    }
    
    public final void execute() {
        // Fewer than five items counted with the true flag stops here with the first message,
        // before any slot or record is touched.
        if (this.session.countItems(true) < 5) {
            Game.showMessage(stringTable[0]);
            return;
        }
        if (this.session.countItems(false) < 0) {
            // The message is the second table string, then the digit 0, then the third table
            // string.
            Game.showMessage(new StringBuffer(stringTable[1]).append(0).append(stringTable[2]).toString());
            return;
        }
        Vector vector = new Vector();
        // Slot 2 is queued ahead of the rest, and the loop below skips index 2 so it is not added
        // twice.
        if (Screen.getSlots(this.session)[2] != null) {
            vector.addElement(Screen.getSlots(this.session)[2]);
        }
        for (int i = 0; i < Screen.getSlots(this.session).length; i++) {
            if (i != 2 && Screen.getSlots(this.session)[i] != null) {
                vector.addElement(Screen.getSlots(this.session)[i]);
            }
        }
        // There are six bytes, one per slot number; a slot with no matching record stays 0.
        byte[] data = new byte[6];
        int count = this.session.records.size();
        for (int i = 0; i < count; i++) {
            ItemRecord record = (ItemRecord) this.session.records.elementAt(i);
            CharacterData profile = GameResources.getCharacter(record.id);
            // the last digit of the code is the 1-based slot number
            int index = Integer.parseInt(profile.code
                    .substring(profile.code.length() - 1)) - 1;
            // The count is cut to its low byte, so a count of 300 is sent as 44.
            data[index] = (byte) record.count;
        }
        PacketSender2.getInstance().sendItemsAndBytes(vector, data);
        Game.showNotice(stringTable[3], false);
        // Clearing happens only after the packet and notice, so the next batch starts from empty
        // slots and records.
        for (int i = 0; i < Screen.getSlots(this.session).length; i++) {
            Screen.getSlots(this.session)[i] = null;
        }
        if (this.session.records != null) {
            this.session.records.removeAllElements();
        }
        this.session.menu.panel.close();
    }
    
    static {
        // Static blocks run in source order, so the table is filled right after the class is
        // registered and before execute can read it.
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, including negatives.
     */
    private static int mapIndex(int index) {
        switch (index) {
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

    // Decodes length-prefixed strings into the table, starting at the given slot.
    private static void decodeStrings(String ciphertext, int offset, String[] strings, int adjust) {
        char[] data = ciphertext.toCharArray();

        // Each char is XORed with one of seven masks, picked by its position mod 7, and also with
        // offset. The same text therefore decodes differently under another class's masks or
        // offset.
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xB26A; break;
                case 1: mask = 0xD0EE; break;
                case 2: mask = 0xD0FF; break;
                case 3: mask = 0x694F; break;
                case 4: mask = 0x53C5; break;
                case 5: mask = 0x1492; break;
                default: mask = 0xC09A; break;
            }
            data[i] ^= mask ^ offset;
        }
        int i;
        int index = adjust;
        // Each entry is a length char followed by that many chars. index advances once per entry,
        // so strings needs room for every entry from adjust onward.
        for (i = 0; i < data.length; index++) {
            char length = data[i++];
            strings[index] = new String(data, i, length).intern();
            i += length;
        }
    }

    public static void cinitclone() {
        // Four slots match the four indexes that execute reads.
        stringTable = new String[4];
        decodeStrings("", 712, stringTable, 0);
        char[] testChars = "".toCharArray();
        testChars[8] ^= 0x6C56;
        int testInt = 26508 << 16 | 25462;
    }

    public static void clears() {}

    private static String[] stringTable;
}
