/*
 * Moves one unit of an inventory record onto the owner board's placed list, but only while fewer
 * than five records are placed.
 */
package game.dorrara3;

public final class SpawnAction implements Action
{
    private Board2 owner;
    
    private final ItemRecord entry;
    
    public SpawnAction(final Board2 owner, final ItemRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
    
    public final void execute() {
        // With five or more placed records nothing changes, count included. Example: count 1 drops
        // to 0, so the record leaves the inventory and a new PackedRecord carrying its typeId and
        // itemId is appended.
        if (this.owner.placed.size() < (0x100 ^ 0x105)) {
            this.entry.count -= 284 - 283;
            if (this.entry.count <= 0) {
                this.owner.inventory.removeElement(this.entry);
            }
            final PackedRecord element;
            (element = new PackedRecord(this.entry.typeId)).second = this.entry.itemId;
            this.owner.placed.addElement(element);
        }
    }
    
    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int indexToDelay(final int n) {
        switch (n) {
            case 1: {
                return 0x87 ^ 0x86;
            }
            case 2: {
                return 224 - 67 ^ 0x9f;
            }
            case 3: {
                return 149 - 146;
            }
            case 4: {
                return 3 ^ 7;
            }
            case 5: {
                return 566 - 69 ^ 0x1f4;
            }
            default: {
                return 541 - 541;
            }
        }
    }
}
