/*
 * Action that stores the current Game2.screen.index as the name index of the given
 * InventoryScreen. The index is read when execute runs, not when the action is built, so it
 * reflects the latest selection.
 */
package game.dorrara3;

public final class IndexAction implements Action {

    private InventoryScreen menu;

    public IndexAction(InventoryScreen messageMenu) {
        this.menu = messageMenu;
    }

    public final void execute() {
        InventoryScreen.setNameIndex(this.menu, Game2.screen.index);
    }

    private static int clampOrdinal(int value) {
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
