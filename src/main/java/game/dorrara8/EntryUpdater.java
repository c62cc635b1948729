/*
 * An Action that moves one unit of a record from the owner's sourceList into its targetList, then
 * calls the owner's refresh with -1 to update its display.
 */
package game.dorrara8;

public final class EntryUpdater implements Action {
    private GameScreen3 owner;
    private final RecordEntry entry;

    public EntryUpdater(GameScreen3 owner, RecordEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    // Moves one unit of the entry into the target list, merging with an entry of the same type
    public final void run4() {
        // The source loses one unit and leaves sourceList once its count is 0 or below; e.g. count
        // 1 drops to 0 and the entry is removed.
        this.entry.count -= 0xa6 ^ 0xa7;
        if (this.entry.count <= 0) {
            this.owner.sourceList.removeElement(this.entry);
        }
        // index is a found flag: it becomes 1 at the first targetList entry with the same typeId,
        // whose count rises by 1, and the search stops there.
        int index = 0x182 ^ 0x182;
        int size = this.owner.targetList.size();
        for (int i = 750 - 386 ^ 0x16c; i < size; i++) {
            RecordEntry entry;
            if ((entry = (RecordEntry) this.owner.targetList.elementAt(i)).typeId == this.entry.typeId) {
                entry.count += 0x111 ^ 0x110;
                index = 0x303 ^ 0x302;
                break;
            }
        }
        // If nothing matched, a new RecordEntry of that typeId with count 1 is appended.
        if (index == 0) {
            RecordEntry entry;
            (entry = new RecordEntry(this.entry.typeId)).count = 0x174 ^ 0x175;
            this.owner.targetList.addElement(entry);
        }
        this.owner.refresh(-159 - 222 ^ 0x17c);
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 662 - 217 ^ 0x1bc;
            case 2:
                return 0x2ba ^ 0x2b8;
            case 3:
                return 0x342 ^ 0x341;
            case 4:
                return 0xbc ^ 0xb8;
            case 5:
                return 584 - 322 ^ 0x103;
            default:
                return 0x193 ^ 0x193;
        }
    }
}
