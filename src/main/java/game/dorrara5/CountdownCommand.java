/*
 * Action that moves one unit of an item from the owning Board2's messages list into its records
 * list. It decrements the entry's count and drops the entry from messages at zero or below. It
 * then adds one to the record with the same index, or appends a new record with count 1, and
 * finally refreshes the board with -1.
 */
package game.dorrara5;

public final class CountdownCommand implements Action
{
    private Board2 owner;
    private final ItemRecord entry;
    
    public CountdownCommand(final Board2 owner, final ItemRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
    
    @Override
    public final void execute() {
        // Subtracts exactly one; an entry at 1 reaches 0 and is removed just below.
        this.entry.count -= 0x3D7 ^ 0x3D6;
        if (this.entry.count <= 0) {
            this.owner.messages.removeElement(this.entry);
        }
        int n = 0;
        // A linear search by index where the first match wins, so a later record with the same
        // index is never touched.
        for (int size = this.owner.records.size(), i = 0; i < size; ++i) {
            final ItemRecord itemRecord;
            if ((itemRecord = (ItemRecord)this.owner.records.elementAt(i)).index == this.entry.index) {
                ++itemRecord.count;
                n = 1;
                break;
            }
        }
        // n stays 0 only when no record has this index. For example, the first transfer of index 7
        // creates a record for 7 with count 1.
        if (n == 0) {
            final ItemRecord itemRecord2;
            (itemRecord2 = new ItemRecord(this.entry.index)).count = 1;
            this.owner.records.addElement(itemRecord2);
        }
        this.owner.refresh(-1);
    }
    
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 0x84 ^ 0x85;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 598 - 594;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
