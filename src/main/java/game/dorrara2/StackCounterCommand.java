/*
 * Runs as a command that moves one unit of an item from the owner's items into its records. It
 * lowers the entry's count, removes the entry at zero, adds one to the record with the same code
 * or creates one, and then refreshes the owner.
 */
package game.dorrara2;

public final class StackCounterCommand implements Command2 {

    private GameState3 owner;
    private final ItemRecord entry;

    public StackCounterCommand(final GameState3 owner, final ItemRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void execute() {
        // The entry is removed only once its count drops to zero or below, so an entry with count
        // 3 stays at 2.
        this.entry.count--;
        if (this.entry.count <= 0) {
            this.owner.items.removeElement(this.entry);
        }
        boolean b = false;
        // Only the first record with a matching code is incremented; the loop stops there.
        for (int size = this.owner.records.size(), i = 0; i < size; ++i) {
            final ItemRecord itemRecord;
            if ((itemRecord = (ItemRecord) this.owner.records.elementAt(i)).code == this.entry.code) {
                itemRecord.count++;
                b = true;
                break;
            }
        }
        // For example, an entry with code 7 and no record for code 7 gets a new record with count
        // 1.
        if (!b) {
            final ItemRecord newRecord;
            (newRecord = new ItemRecord(this.entry.code)).count = 1;
            this.owner.records.addElement((Object) newRecord);
        }
        this.owner.refresh(-1);
    }

    private static int lookupCounterCode(final int n) {
        switch (n) {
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
}
