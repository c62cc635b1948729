/*
 * Each run moves one unit from an entry to the owner board's active list and then calls
 * refreshSlots(-1). Active records are matched on slotA alone, so entries that share a slotA add
 * to the same record.
 */
package dorrara;

/**
 * 倒计时计数器动作。
 *
 * 对 entry 的计数减 1，计数归零时从 expiringSlots 移除；
 * 然后在 activeSlots 中累加同槽位的计数，没有则新增一条。
 */
public final class TickCounterAction implements Action {

    private Board2 owner;

    private final SlotData entry;

    public TickCounterAction(Board2 owner, SlotData entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run() {
        entry.count--;

        // Testing <= 0 also removes an entry whose count was already zero or less.
        if (entry.count <= 0) {
            owner.expiringSlots.removeElement(entry);
        }

        // 在活跃槽位列表中查找是否已有相同槽位
        boolean found = false;
        int size = owner.activeSlots.size();
        // Example: active holds slotA 4 with count 2, and the entry is slotA 4 with count 1. The
        // entry drops to 0 and leaves expiringSlots, and the active record rises to 3.
        for (int i = 0; i < size; i++) {
            SlotData slot = (SlotData) owner.activeSlots.elementAt(i);
            if (slot.slotA == entry.slotA) {
                slot.count++;
                found = true;
                break;
            }
        }

        // 如果未找到，创建新条目并添加
        if (!found) {
            // A slotA not yet active starts a new record with count 1.
            SlotData newSlot = new SlotData(entry.slotA);
            newSlot.count = 1;
            owner.activeSlots.addElement(newSlot);
        }

        // Runs after both lists have changed, so the refresh sees the final counts.
        owner.refreshSlots(-1);
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
