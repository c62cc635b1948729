/*
 * Action whose constructor and perform both do nothing; the tabbed menu screen passed to the
 * constructor is neither stored nor used.
 */
package game.dorrara;

public final class NoOpAction4 implements Action {

    public NoOpAction4(final TabbedMenuScreen selector) {
    }
    
    /**
     * Running it has no effect and changes no state, so it can be run any number of times in any
     * order.
     */
    @Override
    public final void perform() {
    }

    // Unused lookup from 1..5 to itself
    private static int constantFor(final int e) {
        switch (e) {
            case 1: {
                return 0x2f ^ 0x2e;
            }
            case 2: {
                return 712 - 427 ^ 0x11f;
            }
            case 3: {
                return (633 - 223 ^ 0x199);
            }
            case 4: {
                return (302 - 98) ^ 0xc8;
            }
            case 5: {
                return 179 - 98 ^ 0x54;
            }
            default: {
                return 0x1c4 ^ 0x1c4;
            }
        }
    }
}
