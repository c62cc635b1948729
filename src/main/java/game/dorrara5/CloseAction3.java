/*
 * Runs as a menu action that hands the canvas it was built with to Canvas2.selectLevel. It keeps
 * no other state.
 */
package game.dorrara5;

public final class CloseAction3
    implements Action {

    public CloseAction3(Canvas2 canvas) {
        owner = canvas;
    }

    public final void execute() {
        Canvas2.selectLevel(owner);
    }

    /**
     * This is the canvas passed to selectLevel each time the action runs.
     */
    private Canvas2 owner;

    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}
