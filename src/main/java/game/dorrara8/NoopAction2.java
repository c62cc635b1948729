/*
 * Action that does nothing when run; its constructor ignores the WorldMapScreen it is given.
 */
package game.dorrara8;

public final class NoopAction2 implements Action {
    public NoopAction2(WorldMapScreen worldMapScreen) {
    }

    public final void run4() {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int option(int value) {
        switch (value) {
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
