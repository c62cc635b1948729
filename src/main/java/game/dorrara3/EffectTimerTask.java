/*
 * An action that moves one unit of an item from the owner board's source list to its target list,
 * then refreshes the board.
 */
package game.dorrara3;

public final class EffectTimerTask implements Action {
    private Board owner;
    private final ItemRecord effect;

    public EffectTimerTask(Board owner, ItemRecord effectInstance) {
        this.owner = owner;
        this.effect = effectInstance;
    }

    // Moves one unit of the effect's item from the source list to the target list.
    public final void perform() {
        effect.count -= 1;
        // The source record leaves the list when its count reaches zero, but its itemId is still
        // used below.
        if (effect.count <= 0) {
            owner.sourceItems.removeElement(effect);
        }

        boolean found = false;
        int size = owner.targetItems.size();
        for (int i = 0; i < size; i++) {
            ItemRecord record;
            if ((record = (ItemRecord) owner.targetItems.elementAt(i)).itemId == effect.itemId) {
                record.count += 1;
                found = true;
                break;
            }
        }

        // Target records merge by itemId, and an item not yet present gets a new record with count
        // 1.
        if (!found) {
            ItemRecord created;
            (created = new ItemRecord(effect.itemId)).count = 1;
            owner.targetItems.addElement(created);
        }

        owner.refresh(-1);
    }
}
