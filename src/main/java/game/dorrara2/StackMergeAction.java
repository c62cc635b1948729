/*
 * Moves one unit of a pooled item into the owner's slots, merging by item code. The limit check
 * and the pool decrement apply only while fewer than six slots exist. Otherwise the method goes
 * straight to the merge step.
 */
package game.dorrara2;

import c.Static;

public final class StackMergeAction implements Action {

    private GameContext owner;
    private final ItemRecord entry;
    private static String[] strings;

    static {
        Static.regClass(98);
        cinitclone();
    }

    public StackMergeAction(GameContext screen, ItemRecord entry) {
        owner = screen;
        this.entry = entry;
    }

    public final void execute() {
        // With fewer than six slots, countOwned(false) is first compared with GameContext.limit;
        // at or over the limit, message strings[0] is shown and nothing changes.
        if (owner.slots.size() < 6) {
            if (owner.countOwned(false) >= GameContext.limit) {
                Game.showMessage(
                        strings[0]);
                return;
            }
            // The pool entry loses one unit and is removed from the pool once its count reaches
            // zero or less.
            entry.count--;
            if (entry.count <= 0) {
                owner.pool.removeElement(entry);
            }

            // The new slot record takes its constructor value from entry.index and then gets
            // entry.code, so the merge loop below can find it by code.
            ItemRecord newItem = new ItemRecord(entry.index);
            newItem.code = entry.code;
            owner.slots.addElement(newItem);
        }

        boolean found = false;
        int size = owner.slots.size();
        for (int k = 0; k < size; ++k) {
            ItemRecord item = (ItemRecord) owner.slots.elementAt(k);

            // Only the first slot with a matching code is incremented; that can be the record
            // appended just above.
            if (item.code == entry.code) {
                item.count = item.count + 1;
                found = true;
                break;
            }
        }
        // Slots left with a zero count are dropped after the merge.
        for (int k = 0; k < size; ++k) {
            ItemRecord item = (ItemRecord) owner.slots.elementAt(k);
            if (item.count == 0) {
                owner.slots.removeElement(item);
            }
        }

        // With no matching code, a fresh record is built from entry.code, filled through
        // ItemRecord.copyFrom and set to count 1 before being appended.
        if (!found) {
            ItemRecord copy = new ItemRecord(entry.code);
            ItemRecord.copyFrom(entry, copy);
            copy.count = 1;
            owner.slots.addElement(copy);
        }
    }

    private static int selectCode(int key) {
        switch (key) {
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
                return 0; // cần giá trị mặc định
        }
    }

    // XOR-decodes the packed table; each entry is prefixed by its length
    private static void decodeStrings(String str, int mask, String[] dst, int i) {
        // Chars are XORed with a key chosen by j % 7 and with mask, then split into
        // length-prefixed strings stored from dst[i] onward.
        char[] chars = str.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int m;
            switch (j % 7) {
                case 0:
                    m = 63546;
                    break;
                case 1:
                    m = 63745;
                    break;
                case 2:
                    m = 5828;
                    break;
                case 3:
                    m = 26792;
                    break;
                case 4:
                    m = 46789;
                    break;
                case 5:
                    m = 34870;
                    break;
                default:
                    m = 43853;
                    break;
            }
            chars[j] = (char) (chars[j] ^ m ^ mask);
        }
        int pos = 0, idx = i;
        while (pos < chars.length) {
            int len = chars[pos++];
            dst[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 18755, strings, 0);
        "".toCharArray()[3] ^= 17937;
        int mask = 28780 << 16 | 5686;
    }

    public static void clears() {}
}
