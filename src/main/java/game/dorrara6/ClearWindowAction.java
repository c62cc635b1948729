/*
 * Runs as an Action that sets Game3.window to null and touches no other state.
 */
package game.dorrara6;

/**
 * Closes whatever menu is currently in {@link Game3#window}.
 */
public final class ClearWindowAction implements Action {
    public final void run2() {
        // Any later code that reads Game3.window sees null after this runs.
        Game3.window = null;
    }

    private static int pickValue(int key) {
        switch (key) {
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
            return 0x1E41C ^ 0x1E41C;
        }
    }

}
