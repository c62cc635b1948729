/*
 * An Action whose constructor ignores its MenuCommand argument and whose run does nothing, so it
 * can stand wherever an Action is required.
 */
package game.dorrara4;

public final class NoOpTask3
implements Action {
    public NoOpTask3(MenuCommand menuCommand) {
    }

    public final void run() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int indexToCode(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
