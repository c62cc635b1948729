/*
 * Action that passes Game.menu.index to ItemListScreen3.setLabelIndex for its owner screen. The
 * index is read when perform runs, not when the action is built.
 */
package game.dorrara4;

public final class IndexAction implements Action {
    private ItemListScreen3 owner;

    public final void perform() {
        ItemListScreen3.setLabelIndex(this.owner, Game.menu.index);
    }

    public IndexAction(ItemListScreen3 owner) {
        this.owner = owner;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int indexOrZero(int value) {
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
