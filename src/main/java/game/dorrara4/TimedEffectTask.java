/*
 * Moves one unit of a timed effect into the screen's active items. The timed record's count drops
 * by one. The active list then either adds one to the record with the same typeId or gains a new
 * record with count 1, and the screen refreshes.
 */
package game.dorrara4;

public final class TimedEffectTask implements Action {

    private Screen owner;
    private final ItemRecord effect;

    public TimedEffectTask(Screen parent, ItemRecord effect) {
        this.owner = parent;
        this.effect = effect;
    }

    public final void run() {
        effect.count -= 1; // giảm bộ đếm hiệu ứng
        // At zero or below the record leaves timedEffects, but the transfer to activeItems below
        // still happens.
        if (effect.count <= 0) {
            owner.timedEffects.removeElement(effect);
        }

        // Cập nhật trạng thái trong danh sách activeItems
        boolean updated = false;
        int size = owner.activeItems.size();
        for (int i = 0; i < size; i++) {
            ItemRecord eff = (ItemRecord) owner.activeItems.elementAt(i);
            if (eff.typeId == effect.typeId) {
                eff.count += 1;
                updated = true;
                // Only the first record with a matching typeId is incremented.
                break;
            }
        }
        if (!updated) {
            ItemRecord newEff = new ItemRecord(effect.typeId);
            newEff.count = 1;
            owner.activeItems.addElement(newEff);
        }
        owner.refresh(-1);
    }

    private static int pickTimerStep(int step) {
        switch (step) {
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
