/*
 * An Action whose run does nothing, for places that need an Action but want no effect.
 */
package game.dorrara4;

/**
 * Action that does nothing.
 */
public final class NoOpAction2 implements Action {

    /**
     * The board argument is ignored and not kept.
     */
    public NoOpAction2(Board board) {}

    public final void run() {}

    private static int valueOrZero(int value) {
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
