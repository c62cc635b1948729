/*
 * Action that updates a Board's selected items from one owned item entry. With fewer than six
 * items selected, it first calls checkSlot(false), and a non-negative result shows a message and
 * stops. Otherwise one unit is taken from the entry, the entry is removed from ownedItems once its
 * count reaches zero, and a new record with the same item id is appended. It then adds one to the
 * first selected record with that item id and removes records whose count is zero. A copy with
 * count 1 is appended only if no record matched.
 */
package game.dorrara3;

import d.Static;

public final class RefreshItemAction implements Action {
    private Board owner;
    private final ItemRecord entry;
    private static String[] stringTable;

    static {
        Static.regClass(245);
        cinitclone();
    }

    public RefreshItemAction(Board owner, ItemRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public void run() {
        boolean found;
        int size;
        int i;
        ItemRecord r;

        // The six-item limit gates only this first step; at six or more selections the code skips
        // straight to the count update below.
        if (owner.selectedItems.size() < 6) {
            int idx = owner.checkSlot(false);
            if (idx >= 0) {
                // The early return leaves both lists untouched, so no unit is taken from the
                // entry.
                Game2.showMessage(stringTable[0]);
                return;
            }
            entry.count--;
            if (entry.count <= 0) {
                owner.ownedItems.removeElement(entry);
            }
            r = new ItemRecord(entry.typeId);
            r.itemId = entry.itemId;
            owner.selectedItems.addElement(r);
        }

        found = false;
        // size is read after the possible append above, so a record added there is included in the
        // search and receives the increment.
        size = owner.selectedItems.size();
        for (i = 0; i < size; i++) {
            r = (ItemRecord) owner.selectedItems.elementAt(i);
            if (r.itemId == entry.itemId) {
                r.count += 1;
                found = true;
                break;
            }
        }

        // Removal uses the size captured before the loop, so records counted at zero by the step
        // above are dropped here.
        for (i = 0; i < size; i++) {
            r = (ItemRecord) owner.selectedItems.elementAt(i);
            if (r.count == 0) {
                owner.selectedItems.removeElement(r);
            }
        }

        if (!found) {
            // copyFrom fills the new record from the entry before count is forced to 1, so the
            // copied count does not carry over.
            r = new ItemRecord(entry.itemId);
            ItemRecord.copyFrom(entry, r);
            r.count = 1;
            owner.selectedItems.addElement(r);
        }
    }

	private static int selectConstant(int conditionIndex) {
		switch (conditionIndex) {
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

    // decodes length-prefixed strings from the packed text into out, starting at index start
    private static void decodeStrings(String packed, int seed, String[] out, int start) {
        char[] cs = packed.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 14521;
                    break;
                case 1:
                    mask = 38382;
                    break;
                case 2:
                    mask = 19444;
                    break;
                case 3:
                    mask = 28159;
                    break;
                case 4:
                    mask = 42601;
                    break;
                case 5:
                    mask = 8524;
                    break;
                default:
                    mask = 36928;
                    break;
            }
            cs[i] ^= seed ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            char len = cs[pos];
            pos++;
            out[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    /**
     * Fills the one-entry table whose string is passed to Game2.showMessage when checkSlot reports
     * a non-negative index.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 9051, stringTable, 0);
        "".toCharArray()[13] ^= 17571;
        int seed = 0x6A31 << 16 | 0x492C;
    }

    public static void clears() {
    }
}
