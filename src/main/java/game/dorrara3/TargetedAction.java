/*
 * Runs as an action that applies an amount to one target on a board, choosing the apply routine by
 * the target's type. An ItemEntry goes straight to Board2.applyItem along with the board's current
 * selection. Any other target is treated as a RecordInfo and matched by height against
 * Sprite.slots; the first matching slot's board entry goes to Board2.applyEntry.
 */
package game.dorrara3;

public final class TargetedAction implements Action {
    private final Object target;
    private Board2 owner;
    private final int amount;
    private final int index;
    public TargetedAction(Board2 owner, Object target, int amount, int lastFellPage) {
        this.owner = owner;
        this.target = target;
        this.amount = amount;
        this.index = lastFellPage;
    }

    public final void run() {
        // Item targets take the board's selection at run time, not at construction.
        if (target instanceof ItemEntry) {
            Board2.applyItem(owner, (ItemEntry) target, owner.selection, amount, index);
            return;
        }
        int length = Sprite.slots.length;
        // Only the first slot whose height matches is used; if none matches, the action does
        // nothing.
        for (int i = 0; i < length; i++) {
            if (Sprite.slots[i].height == ((RecordInfo) target).height) {
                Board2.applyEntry(owner, Board2.entryAt(owner, i), amount, index);
                return;
            }
        }

    }
    private static int normalizeIndex(int c) {
        switch (c) {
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
