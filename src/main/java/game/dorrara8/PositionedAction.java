/*
 * Calls placeItem on a GameScreen3 with a RecordEntry's type id and a position fixed at
 * construction.
 */
package game.dorrara8;

public final class PositionedAction implements Action {

    private GameScreen3 owner;

    /**
     * Only its typeId is read, and only at run time, so a change to typeId before run4 changes the
     * placed item.
     */
    private final RecordEntry target;

    /**
     * offsetX and offsetY are passed unchanged as placeItem's position arguments.
     */
    private final int offsetX;

    private final int offsetY;

    public PositionedAction(GameScreen3 owner, RecordEntry target, int x, int y) {
        this.owner = owner;
        this.target = target;
        offsetX = x;
        offsetY = y;
    }

    public final void run4() {
        // Each run places again at the same coordinates.
        owner.placeItem(target.typeId, offsetX, offsetY);
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
        }
        return 0x0;
    }

}
