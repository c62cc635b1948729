/*
 * Sets the map screen target's status text to the string GameAssets.randomString returns for the
 * stored itemId, passing 909 - 409 = 500 as the third argument to MapScreen.setStatusText.
 */
package game.dorrara6;

public final class ItemValueApplier implements Action {

    private MapScreen owner;
    private final int itemId;

    public ItemValueApplier(MapScreen state, int itemId) {
        this.owner = state;
        this.itemId = itemId;
    }

    public final void run2() {
        MapScreen.setStatusText(owner.target, GameAssets.randomString(itemId), 909 - 409);
    }

    /**
     * Returns 1 to 5 for those steps (757 - 497 ^ 0x107 is 260 ^ 263 = 3) and 0 otherwise.
     */
    private static int gainFor(int step) {
        switch (step) {
        case 1:
            return 0x2af ^ 0x2ae;
        case 2:
            return 10 - 8;
        case 3:
            return 757 - 497 ^ 0x107;
        case 4:
            return 0x128 ^ 0x12c;
        case 5:
            return 0x2e7 ^ 0x2e2;
        default:
            return 0x3b7 ^ 0x3b7;
        }
    }
}
