/*
 * An action whose run2 clears Game.loaded to null. The MapScreen passed to the constructor is not
 * kept.
 */
package game.dorrara6;

public final class ClearAction3
implements Action {
    public ClearAction3(MapScreen mapScreen) {
    }

    public final void run2() {
        Game.loaded = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value, negatives included.
     */
    private static int clampIndex(int value) {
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
