/*
 * Action that sends the pair 13 and the stored item's level through the packet sender singleton.
 */
package game.dorrara3;

public final class NotifyCommand implements Action {
    private final ItemEntry item;

    /**
     * Only the item is kept; the board argument is dropped.
     */
    public NotifyCommand(final Board2 board2, final ItemEntry item) {
        this.item = item;
    }
    
    @Override
    public final void execute() {
        // level is read when the action runs, not at construction.
        PacketSender2.getInstance().sendBytePair(13, this.item.level);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
