/*
 * Runs as an Action that forwards to pressLeft on the Screen given at construction. Running it has
 * whatever effect pressLeft has on that screen.
 */
package game.dorrara6;

/**
 * Calls {@link Screen#pressLeft()} on the owning screen.
 */
public final class RefreshAction6 implements Action {

    /**
     * Set once in the constructor. run2 calls through it without a null check.
     */
    private Screen owner;

    public RefreshAction6(Screen argOwner) {
        owner = argOwner;
    }

    public final void run2() {
        owner.pressLeft();
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 0x447cca - 0x447cc7;

        case 4:
            return 4;

        case 5:
            return 5;
        default:
            return 0;
        }
    }

}
