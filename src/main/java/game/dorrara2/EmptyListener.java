/*
 * Implements Command2 with an execute that does nothing, so it can fill a command slot where no
 * action is wanted; the constructor ignores the MapScreen it receives.
 */
package game.dorrara2;

// ---------------------------------------------------------------------------
// EmptyListener - no-op Command2
// ---------------------------------------------------------------------------
public final class EmptyListener implements Command2 {

    public EmptyListener(MapScreen map) {
    }

    // No operation.
    public final void execute() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, negatives included.
     */
    private static int codeForIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

}
