/*
 * Stores an item reference and a map position, and on execute forwards the item's typeId and that
 * position to the shared GameState. It picks between using and opening the item by the static
 * GameState.menuMode.
 */
package game.dorrara4;

public final class ActionCommand implements Action {

    private GameState state;
    private final ItemRecord imageRef;
    private final int posX;
    private final int posY;

    public ActionCommand(GameState state, ItemRecord imageRef, int posX, int posY) {
        this.state = state;
        this.imageRef = imageRef;
        this.posX = posX;
        this.posY = posY;
    }

    public final void execute() {
        // Modes 0 and 2 open the item; any other mode, for example 1 or 3, uses it.
        if (GameState.menuMode != 0 && GameState.menuMode != 2) {
            state.useItem(imageRef.typeId, posX, posY);
        } else {
            state.openItem(imageRef.typeId, posX, posY);
        }
    }

    private static int indexOrZero(int index) {
        switch (index) {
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
