/*
 * Checks the owner board's slot counts, then gathers its non-empty entries into a list with entry
 * 2 at the head. It builds a six-byte array of per-slot counts from listA, sends the list and the
 * array through the shared PacketSender, and resets the board by nulling every entry, emptying
 * listA and re-entering the owner's screen. If a check fails, a message is shown and the board is
 * left unchanged. All messages come from a string table that the static initializer fills when the
 * class loads.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

// Checks the slot counts, then sends the filled entries and the per-slot counts
// and clears the board.
public final class BatchSendTask implements Action {
    /**
     * Board whose entries, listA and state run2 reads and then clears; the constructor sets it
     * once.
     */
    private Board owner;

    static {
        Static.regClass(179);
        // The string table is filled here, when the class loads, so run2 can index it.
        cinitclone();
    }

    public BatchSendTask(Board owner) {
        this.owner = owner;
    }

    public final void run2() {
        // At least five slots counted with true are required; with fewer, only a message is shown
        // and nothing is sent.
        if (owner.countSlots(true) < 5) {
            Game.showMessage(strings[0]);
            return;
        }
        if (owner.countSlots(false) < 0) {
            // The message is strings[1], then the digit 0, then strings[2].
            Game.showMessage((new StringBuffer(strings[1])).append(0).append(strings[2]).toString());
            return;
        } else {
            Vector localVector = new Vector();
            // Entry 2 goes first, followed by the remaining non-empty entries.
            if (Board.getEntries(owner)[2] != null) {
                localVector.addElement(Board.getEntries(owner)[2]);
            }
            // Index 2 is skipped here because it was already added first, so no entry appears
            // twice; for example, entries {a, null, c, d} give the list c, a, d.
            for (int i = 0; i < Board.getEntries(owner).length; i++) {
                Object localItem = Board.getEntries(owner)[i];
                if (i != 2 && localItem != null) {
                    localVector.addElement(localItem);
                }
            }

            // Holds six counts indexed by slot number minus one, and slots with no matching record
            // stay 0. Each sprite name must end in a digit from 1 to 6.
            byte[] shortArray = new byte[6];
            Vector<?> localVector2 = owner.listA;
            int q = localVector2.size();
            for (int j = 0; j < q; j++) {
                ItemRecord item = (ItemRecord)localVector2.elementAt(j);
                // The last character of the name is the 1-based slot number.
                StatBlock st = Resources.findSprite(item.code);
                String numeral = st.nameText.substring(st.nameText.length() - 1);
                // A name ending in '3' stores the count, cut to a byte, at index 2. A later record
                // for the same slot overwrites an earlier one.
                shortArray[Integer.parseInt(numeral) - 1] = (byte)item.count;
            }

            // This runs before the clearing below, so the list and the array still hold the
            // gathered data.
            PacketSender.getInstance().sendListAndBytes(localVector, shortArray);
            Game.showPrompt(strings[3], false);
            // The entries array is cleared in place, so the board itself sees every entry as null.
            for (int k = 0; k < Board.getEntries(owner).length; k++) {
                Board.getEntries(owner)[k] = null;
            }
            if (owner.listA != null) {
                owner.listA.removeAllElements();
            }
            owner.state.screen.onEnter();
        }

    }


    /**
     * Filled by cinitclone; run2 reads indexes 0 to 3.
     */
    private static String[] strings;

    /**
     * XORs every character with keys[pos % 7] ^ seed, then splits the result into length-prefixed
     * strings, interning each one and storing it in table from index onward.
     */
    private static void decodeStrings(String encoded, int seed, String[] table, int index) {
        char chars[] = encoded.toCharArray();
        int keys[] = {45674,53486,53503,26959,21445,5266,49306};
        int mask;
        int pos;
        int len;
        String key;

        pos = 0;
        while (pos < chars.length) {
            mask = keys[pos % keys.length];
            chars[pos] ^= (char)(mask ^ seed);
            pos++;
        }

        // Each entry is a length character followed by that many characters.
        pos = 0;
        while (pos < chars.length) {
            len = chars[pos++];
            key = new String(chars, pos, len).intern();
            pos += len;
            table[index++] = key;
        }
    }

    public static void cinitclone() {
        // Four slots, matching the highest index run2 reads.
        strings = new String[4];

        decodeStrings("",
                712,
                strings, 0);

    }

    public static void clears() {
    }
}
