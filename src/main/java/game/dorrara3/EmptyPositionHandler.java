package game.dorrara3;

/**
 * Moving sprite that ignores the map it is built with and reacts to no position updates, because
 * onPosition is empty.
 */
public final class EmptyPositionHandler extends MovingSprite {
    public EmptyPositionHandler(GameMap map) {
    }

    public final void onPosition(short x, short y) {
    }

    /**
     * Returns offset for 1 through 5, otherwise 0.
     */
    private static int pickEmptyValue(int offset) {
        switch (offset) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
