/*
 * Action that sends a byte pair with code 11 and the held item's weight.
 */
package game.dorrara;

public final class ShowInfoAction implements Action {
    /**
     * The state argument is ignored; only the item is kept.
     */
    public ShowInfoAction(GameState state, GameItem item) {
        this.item = item;
    }

    public final void execute() {
        // item.weight is read when the action runs, so later changes to the item are sent.
        PacketSender.getInstance().sendBytePair(11, this.item.weight);
    }


    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
        switch (value) {
            case 1:
                return 376 - 375;
            case 2:
                return 2;
            case 3:
                return 172 ^ 175;
            case 4:
                return 399 - 282 ^ 113;
            case 5:
                return 470 ^ 467;
            default:
                return 760 - 760;
        }
    }

    private final GameItem item;
}
