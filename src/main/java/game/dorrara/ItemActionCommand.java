/*
 * Action holding a GameState and one GameItem; each execute call passes that item to the state's
 * selectItem.
 */
package game.dorrara;

/**
 * Action that hands its item to the owning GameState.
 */
public final class ItemActionCommand implements Action {
    private GameState target;
    private final GameItem item;

    public ItemActionCommand(GameState state, GameItem item) {
        this.target = state;
        this.item = item;
    }

    public void execute() {
        this.target.selectItem(this.item);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for every other input.
     */
    private static int constant(int i) {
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
