/*
 * Sends one outgoing packet for a chosen item. The constructor keeps only the item and ignores the
 * board argument, and run5 passes the item's index to the shared packet sender.
 */
package dorrara;

public final class ApplyItemCommand implements Action
{
    private final Item item;
    
    public ApplyItemCommand(final Board2 board2, final Item item) {
        this.item = item;
    }
    
    public final void run5() {
        // The first argument evaluates to 12 and is sent with the item's index. Nothing here
        // checks the item, so it must be non-null by the time run5 runs.
        PacketSender.getInstance().sendByteShortAlt(692 - 680, this.item.index);
    }
    
    /**
     * Each case evaluates back to its own input: case 3 gives 370 ^ 369 = 3. So 1 through 5 map to
     * themselves, and every other input returns 0.
     */
    private static int itemCode(final int n) {
        switch (n) {
            case 3: {
                return (616 - 246 ^ 0x171);
            }
            case 1: {
                return (767 - 475 ^ 0x125);
            }
            case 5: {
                return (641 - 354 ^ 0x11a);
            }
            case 4: {
                return 746 - 302 ^ 0x1b8;
            }
            case 2: {
                return 0x2f4 ^ 0x2f6;
            }
            default: {
                return 295 - 295;
            }
        }
    }
}
