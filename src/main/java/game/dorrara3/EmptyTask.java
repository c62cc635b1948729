/*
 * Implements Action with a tick that does nothing, so it can stand wherever an Action is required;
 * the SetupCommand passed in is ignored.
 */
package game.dorrara3;

public final class EmptyTask implements Action {
    public EmptyTask(SetupCommand cmd) {
    }

    public final void tick() {
        // Does not do anything at all
    }

    private static int mapCode(int code) {
        switch (code) {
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
