/*
 * Sends the stored item's weight through the shared PacketSender with the fixed arguments 0, -1
 * and 0, then hides the waiting indicator.
 */
package game.dorrara;

public final class ShowDialogAction2 implements Action {
    public ShowDialogAction2(ShowMenuAction2 state, GameItem townScreen) {
        this.tile = townScreen;
    }
    public final void execute() {
        PacketSender.getInstance().sendIntInt(tile.weight, 0, -1, 0);
        Game.hideWaiting();
    }
    /**
     * Item whose weight is sent; it is set once in the constructor.
     */
    private final GameItem tile;

    private static int indexOrZero(int value) {
        switch (value) {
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
