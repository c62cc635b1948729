/*
 * Action that sends the pair 15 and the stored item's level through the packet sender singleton;
 * NotifyCommand sends the same field with 13.
 */
package game.dorrara3;

public final class IndexNotifyCommand implements Action {
    private final ItemEntry item;
    
    /**
     * Only the item is kept; the board argument is dropped.
     */
    public IndexNotifyCommand(final Board2 board2, final ItemEntry item) {
        this.item = item;
    }
    
    @Override
    public final void execute() {
        // level is read at execute time, so later changes to the item are sent.
        PacketSender2.getInstance().sendBytePair(15, this.item.level);
    }

    /**
     * Maps 1 through 5 to themselves, anything else to 0.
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
