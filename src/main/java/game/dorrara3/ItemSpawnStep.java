/*
 * Moves one unit of an owned item into the board's selected list. While fewer than six records are
 * selected and the cap is not reached, it takes one from the owned record, dropping that record at
 * zero, and appends a new record. It then adds one to the first selected record with the same
 * itemId, drops records whose count is 0, and appends a copy with count 1 if no itemId matched.
 */
package game.dorrara3;

import d.Static;

public final class ItemSpawnStep implements Action
{
    /**
     * The board that holds both the owned and the selected lists.
     */
    private Board2 context;
    /**
     * The owned record that the unit is taken from.
     */
    private final ItemRecord entry;
    private static String[] strings;
    
    static {
        Static.regClass(98);
        cinitclone();
    }
    
    public ItemSpawnStep(final Board2 context, final ItemRecord entry) {
        this.context = context;
        this.entry = entry;
    }
    
    @Override
    public final void step() {
        // When six or more records are selected, nothing is taken from the owned record, but the
        // matching and merging below still run.
        if (this.context.selectedItems.size() < 6) {
            // At the cap, strings[0] is shown and the method returns before changing anything.
            if (this.context.countSelected(false) >= Board2.maxSelected) {
                Game3.showMessage(ItemSpawnStep.strings[0]);
                return;
            }
            this.entry.count -= 1;
            if (this.entry.count <= 0) {
                this.context.ownedItems.removeElement(this.entry);
            }
            final ItemRecord itemRecord;
            (itemRecord = new ItemRecord(this.entry.typeId)).itemId = this.entry.itemId;
            // Example: with entry count 3 and nothing selected, count drops to 2, this record is
            // added, and the search below finds it and adds one to its count.
            this.context.selectedItems.addElement(itemRecord);
        }
        boolean notFound = true;
        // The size is read after the possible append, so a record added just above is included in
        // the search.
        final int size = this.context.selectedItems.size();
        for (int i = 0; i < size; ++i) {
            final ItemRecord itemRecord2 = (ItemRecord)this.context.selectedItems.elementAt(i);
            if (itemRecord2.itemId == this.entry.itemId) {
                final ItemRecord itemRecord3 = itemRecord2;
                ++itemRecord3.count;
                notFound = false;
                break;
            }
        }
        for (int j = 0; j < size; ++j) {
            final ItemRecord itemRecord4;
            if ((itemRecord4 = (ItemRecord)this.context.selectedItems.elementAt(j)).count == 0) {
                this.context.selectedItems.removeElement(itemRecord4);
            }
        }
        // Reached, for example, when six records were already selected and none shares the itemId.
        if (notFound) {
            final ItemRecord itemRecord5 = new ItemRecord(this.entry.itemId);
            // The copy takes its fields from the owned entry, and its count is then forced to 1.
            ItemRecord.copyFrom(this.entry, itemRecord5);
            itemRecord5.count = 1;
            this.context.selectedItems.addElement(itemRecord5);
        }
    }
    
    private static int caseIndex(final int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    // Unmasks the packed string table; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String packed, final int key, final String[] table, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 63546;
                    break;
                }
                case 1: {
                    mask = 63745;
                    break;
                }
                case 2: {
                    mask = 5828;
                    break;
                }
                case 3: {
                    mask = 26792;
                    break;
                }
                case 4: {
                    mask = 46789;
                    break;
                }
                case 5: {
                    mask = 34870;
                    break;
                }
                default: {
                    mask = 43853;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void cinitclone() {
        decodeStrings("", 18755, ItemSpawnStep.strings = new String[1], 0);
        "".toCharArray()[3] ^= 17937;
        final int mixed = 28780 << 16 | 5686;
    }
    
    public static void clears() {
    }
}
