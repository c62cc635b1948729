/*
 * Captures a call on a Board, made of a short index and an x/y position, so it can be run later as
 * an Action. When execute runs, the three stored values are passed unchanged to target.perform, as
 * often as the action is executed.
 */
package game.dorrara2;

public final class DeferredCall implements Action {

    private Board target;
    private final short index;
    private final int xPos;
    private final int yPos;
    public DeferredCall(Board target, short index, int x, int y) {
        this.target = target;
        this.index = index;
        xPos = x;
        yPos = y;
    }

    public final void execute() {
        target.perform(index, xPos, yPos);
    }

    private static int normalizeIndex(int i) {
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
