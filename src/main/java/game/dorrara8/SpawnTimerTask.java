/*
 * Periodic action that adds a drop to the Board only while it holds fewer than 5. Each spawn uses
 * up one of the record entry's count and removes the entry from records once the count reaches
 * zero. It then adds a SlotData built from the entry's subId, with typeId as its flags.
 */
package game.dorrara8;

public final class SpawnTimerTask implements Action {
    private Board screen;
    private final RecordEntry entry;

    public SpawnTimerTask(Board screen, RecordEntry entry) {
        this.screen = screen;
        this.entry = entry;
    }

    @Override
    public final void run4() {
        if (this.screen.drops.size() < 5) {
            this.entry.count -= 1;
            // With count 1, the count drops to 0 and the entry is removed, but this last drop is
            // still added.
            if (this.entry.count <= 0) {
                this.screen.records.removeElement(this.entry);
            }

            SlotData slot = new SlotData(this.entry.subId);
            slot.flags = this.entry.typeId;
            this.screen.drops.addElement(slot);
        }
    }

    private static int decodeIndex(int p0) {
        switch (p0) {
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
}
