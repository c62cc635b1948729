/*
 * An action that shows floating text on the owner's selected unit, taking the text from
 * GameResources.randomString for the id fixed at construction.
 */
package game.dorrara4;

// ============================================
// Helper: ItemApplier (shows floating text for the stored id on the selected unit)
// ============================================
public final class ItemApplier implements Action {

    private GameWorld owner;
    private final int itemId;

    public ItemApplier(GameWorld world, int i) {
        owner = world;
        itemId = i;
    }

    public final void run() {
        GameWorld gameWorld1;
        // The inner assignment only reads owner; 909 - 409 passes 500 as the third argument, and a
        // null selectedUnit is passed on without a check.
        GameWorld.showFloatingText((gameWorld1 = owner).selectedUnit, GameResources.randomString(itemId), 909 - 409);
    }

    /**
     * Identity for 1 to 5, 0 for anything else.
     */
    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 0x2af ^ 0x2ae;

        case 2: // '\002'
            return 10 - 8;

        case 3: // '\003'
            return 757 - 497 ^ 0x107;

        case 4: // '\004'
            return 0x128 ^ 0x12c;

        case 5: // '\005'
            return 0x2e7 ^ 0x2e2;
        }
        return 0x3b7 ^ 0x3b7;
    }
}
