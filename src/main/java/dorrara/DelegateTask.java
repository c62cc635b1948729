/*
 * Forwards each run5 call to the sendMessage method of the MessageListScreen given at
 * construction, so that screen's send step can be passed around as an Action.
 */
package dorrara;

/**
 * Task that delegates to the MessageListScreen's sendMessage method.
 */
public final class DelegateTask implements Action {

    public DelegateTask(final MessageListScreen screen) {
        this.owner = screen;
    }

    public final void run5() {
        this.owner.sendMessage();
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 788 - 415 ^ 0x174;
            }
            case 2: {
                return 563 - 561;
            }
            case 3: {
                return 218 - 109 ^ 0x6e;
            }
            case 4: {
                return 582 - 367 ^ 0xd3;
            }
            case 5: {
                return 271 - 13 ^ 0x107;
            }
            default: {
                return 396 - 396;
            }
        }
    }

    /**
     * Screen whose sendMessage each run5 call invokes. The constructor sets it once and it is
     * never null-checked, so a null screen surfaces only when run5 runs.
     */
    private MessageListScreen owner;
}
