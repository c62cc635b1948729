/*
 * Reports a fixed choice index to the battle listener's onSelect each time it is performed.
 */
package game.dorrara3;

public final class ItemSelector implements Action {

    private GameScreen game;

    /**
     * Set once in the constructor, so every perform on one instance reports the same index.
     */
    private final int index;

    public ItemSelector(GameScreen screen, int idx) {
        this.game = screen;
        this.index = idx;
    }

    public final void perform() {
        this.game.battleListener.onSelect(this.index);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int itemShift(int type) {
        switch (type) {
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
