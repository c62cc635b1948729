/*
 * Menu action whose execute does nothing.
 */
package dorrara.game;

// EmptyAction3: no-op MenuAction
public final class EmptyAction3 implements MenuAction {

    /**
     * Ignores the screen argument.
     */
    public EmptyAction3(GameState3 screen) {
    }

    // Does nothing.
    public final void execute() {
    }

    /**
     * Maps 1 to 5 to themselves and any other index, e.g. 7, to 0.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
