/*
 * Holds a screen and an item id, and on execute asks the screen's battle listener to use that item
 * with 1 as the second argument, then clears the static Game2.menuTarget.
 */
package game.dorrara3;

public final class ItemSelectAction3 implements Action {
    private GameScreen screen;
    private final short itemId;

    public ItemSelectAction3(GameScreen gameScreen, short itemId) {
        this.screen = gameScreen;
        this.itemId = itemId;
    }

    public final void execute() {
        screen.battleListener.useItem(itemId, 1);
        Game2.menuTarget = null;
    }

    /**
     * Returns n for 1 through 5, and 0 for any other value.
     */
    private static int selectConstant(int n) {
        switch (n) {
            case 1:
                return 988 - 987;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 909 - 909;
        }
    }
}
