/*
 * Closes the current window by setting Game.activeWindow to null. The PurchaseCommand3 given to
 * the constructor is not stored.
 */
package game.dorrara2;

public final class CancelListener implements Action
{
    
    
    public CancelListener(final PurchaseCommand3 purchaseCommand3) {
        super();
    }
    
    public final void execute() {
        Game.activeWindow = null;
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return 944 - 489 ^ 0x1C6;
            case 2:
                return 235 - 108 ^ 0x7D;
            case 3:
                return (0x399 ^ 0x39A);
            case 4:
                return (879 - 875);
            case 5:
                return 294 - 289;
            default:
                return 438 - 438;
        }
    }
}
