/*
 * An Action whose constructor ignores its MapScreen and whose execute does nothing, so running it
 * changes no state.
 */
package game.dorrara5;

/**
 * 空闲操作：无操作
 */
public final class IdleAction implements Action {

    public IdleAction(MapScreen screen) {
    }

    public final void execute() {
    }

    /**
     * Maps 1 through 5 to themselves, others to 0.
     */
    private static int idx(int value) {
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
