package game.dorrara;

/**
 * Action whose execute does nothing. The constructor accepts a menu screen but keeps no reference
 * to it, so an instance can fill any slot that needs an Action.
 */
public final class NoopTask implements Action
{
    public NoopTask(final TabbedMenuScreen menuScreen) {
    }
    
    public final void execute() {
    }

    /**
     * Returns 1 through 5 unchanged (590 ^ 591 is 1, 614 - 611 is 3) and zero otherwise.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 590 ^ 591;
            }
            case 2: {
                return 118 ^ 116;
            }
            case 3: {
                return 614 - 611;
            }
            case 4: {
                return 751 ^ 747;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
