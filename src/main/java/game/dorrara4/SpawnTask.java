/*
 * Action that turns one unit of an ItemRecord held by a GameState into a new Slot added to that
 * owner's slots list. Each run spends one unit of the record's count, and the record leaves
 * owner.records once its count is used up.
 */
package game.dorrara4;

/*
 * Moves one unit of the entry into a new slot while fewer than five slots are in use.
 */
public final class SpawnTask implements Action
{
    private GameState owner;
    private final ItemRecord entry;
    
    public SpawnTask(final GameState owner, final ItemRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
    
    @Override
    public final void run() {
        // The cap is checked before anything changes: with 4 slots a run spends one unit and adds
        // the fifth slot, while with 5 slots it does nothing.
        if (this.owner.slots.size() < (0x100 ^ 0x105)) {
            entry.count -= 1;
            // Removal happens at a count of 0 or below; for example, count 1 becomes 0 and the
            // record is removed, yet the slot is still built from the removed entry.
            if (this.entry.count <= 0) {
                this.owner.records.removeElement(this.entry);
            }
            final Slot slot = new Slot(this.entry.variant);
            // The new slot takes the record's typeId as its level, and its constructor receives
            // variant.
            slot.level = this.entry.typeId;
            this.owner.slots.addElement(slot);
        }
    }
    
    private static int codeForIndex(final int n) {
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
