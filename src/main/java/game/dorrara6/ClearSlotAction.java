/*
 * An Action that, when run, asks the map screen's network object to clear the slot given at
 * construction and then clears the game's pending action.
 */
package game.dorrara6;

public final class ClearSlotAction implements Action {
    private MapScreen mapRef;
    private final short slot;

    public ClearSlotAction(MapScreen mapRef, short slot) {
        this.mapRef = mapRef;
        this.slot = slot;
    }

    @Override
    public final void run2() {
        // The stored slot number is passed together with a fixed second argument of 1.
        this.mapRef.network.clearSlot(this.slot, 1);
        // Game3.pending is reset only after the clear request has been issued.
        Game3.pending = null;
    }

    private static int clampIndex(int i) {
        switch (i) {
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
