/*
 * Sends a board's entries and per-slot counts to the server, then resets the board. `run5` first
 * checks two entry counts and shows a message from the string table if either check fails.
 * Otherwise it builds the entry list with slot 2 first and fills six counts keyed by a digit at
 * the end of each character title. It sends both through the `EntityManager` singleton, then nulls
 * every entry, empties the slot list and closes the parent view. The static initializer registers
 * the class and fills the four-entry message table that `run5` reads.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class FlushPacketsTask implements Action {
    private Board session;

    public FlushPacketsTask(Board session) {
        this.session = session;
    }

    public final void run5() {
        // With fewer than five entries counted in the `true` mode, only the first message is shown
        // and nothing is sent or cleared.
        if (this.session.countEntries(true) < 5) {
            Game.showMessage(strings[0]);
        } else if (this.session.countEntries(false) < 0) {
            // The message is built as `strings[1]`, then the literal 0, then `strings[2]`.
            Game.showMessage(strings[1] + 0 + strings[2]);
        } else {
            Vector entries = new Vector();
            // The entry in slot 2 is always sent first.
            if (Board.getEntries(this.session)[2] != null) {
                entries.addElement(Board.getEntries(this.session)[2]);
            }

            int n;
            // The remaining non-null slots follow in index order, and slot 2 is skipped so it is
            // not added twice; for example, entries in slots 0, 2 and 4 are sent as 2, 0, 4.
            for(n = 0; n < Board.getEntries(this.session).length; ++n) {
                if (n != 2 && Board.getEntries(this.session)[n] != null) {
                    entries.addElement(Board.getEntries(this.session)[n]);
                }
            }

            // There is one byte per position 1 to 6; a position that no slot names stays 0.
            byte[] counts = new byte[6];
            n = this.session.slotList.size();

            for(int i = 0; i < n; ++i) {
                SlotData slot = (SlotData)this.session.slotList.elementAt(i);
                CharacterStats stats = GameResources.findEntryById(slot.slotA);
                // The last character of the title is the 1-based position in the counts array.
                String suffix = stats.title.substring(stats.title.length() - 1);
                // A title ending in "3" stores the count at `counts[2]`; a non-digit suffix, or a
                // digit outside 1 to 6, throws. The cast keeps only the low eight bits of the
                // count.
                counts[Integer.parseInt(suffix) - 1] = (byte)slot.count;
            }

            EntityManager manager = EntityManager.getInstance();
            // The send reads the entries before the loop below nulls them.
            manager.sendListAndBytes(entries, counts);
            Game.showInfo(strings[3], false);

            int j;
            for(j = 0; j < Board.getEntries(this.session).length; ++j) {
                Board.getEntries(this.session)[j] = null;
            }

            if (this.session.slotList != null) {
                this.session.slotList.removeAllElements();
            }

            this.session.parent.view.close();
        }
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
        switch (i) {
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

    static {
        // Class id 179 is registered before the table is filled, and `run5` depends on that table.
        Static.regClass(179);
        cinitclone();
    }

    // Decodes length-prefixed strings into the table, starting at the given offset.
    private static void fillStringTable(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();
        for(int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven characters and is combined with the key, so the same
            // key and text always give the same characters.
            switch(pos % 7) {
                case 0: mask = 45674; break;
                case 1: mask = 53486; break;
                case 2: mask = 53503; break;
                case 3: mask = 26959; break;
                case 4: mask = 21445; break;
                case 5: mask = 5266; break;
                default: mask = 49306;
            }
            chars[pos] ^= key ^ mask;
        }
        for(int pos = 0, index = offset; pos < chars.length; ++index) {
            // Each record is one char holding the length, followed by that many chars; the loop
            // stops when the decoded text runs out.
            int length = chars[pos++];
            table[index] = (new String(chars, pos, length)).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Four slots match the indices 0 to 3 that `run5` reads.
        strings = new String[4];
        fillStringTable("", 712, strings, 0);
        "".toCharArray()[8] ^= 0x6c56;
        int seed = (0x678C << 16) | 25462;
    }

    private static String[] strings;

    public static void clears() {
        // Do nothing.
    }
}
