/*
 * Action that forwards perform to the flush method of the LoginScreen it was built with.
 */
package game.dorrara;

public final class FlushAction4 implements Action
{
    /**
     * Kept for the action's whole life and must be non-null when perform runs.
     */
    private LoginScreen owner;

    public FlushAction4(LoginScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.flush();
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 32 ^ 35;
            }
            case 4 : {
                return 4;
            }
            case 5 : {
                return 5;
            }
            default : {
                return 94 - 94;
            }
        }
    }
}
