/*
 * Credits one to the ItemRecord that matches a slot's level, then removes that slot from the
 * state's items Vector.
 */
package game.dorrara4;

// ============================================
// Helper: ItemRemover (adds one to the matching record's count and removes the slot)
// ============================================
public final class ItemRemover implements Action {

    private GameState screen;
    private final Slot item;

    public ItemRemover(GameState screen, Slot item) {
        this.screen = screen;
        this.item = item;
    }

    public final void run() {
        // If no record is found, the increment below throws and the slot stays in the list.
        ItemRecord ir = ItemRecord.findByTypeId(item.level);
        // 773 - 397 is 376, and 376 ^ 0x179 is 1, so count grows by one.
        ir.count += 773 - 397 ^ 0x179;
        screen.items.removeElement(item);
    }

    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 781 - 780;

        case 2: // '\002'
            return 121 - 41 ^ 0x52;

        case 3: // '\003'
            return 0x71 ^ 0x72;

        case 4: // '\004'
            return 0xe ^ 0xa;

        case 5: // '\005'
            return 0xf9 ^ 0xfc;
      }
        return 354 - 180 ^ 0xae;
    }
}
