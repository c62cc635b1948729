/*
 * Action that, when run, calls onEnter on the game display and then empties the list screen's
 * entries, moving its cursor back to zero.
 */
package dorrara;

public final class MenuResetAction implements Action {

    private ItemListScreen view;

    public MenuResetAction(ItemListScreen view) {
        this.view = view;
    }

    public final void run5() {
        Game.display.onEnter();
        // The cursor is reset along with the entries so it does not point past the emptied list.
        view.cursor = 0;
        view.entries.removeAllElements();
    }
    
    private static int slotCode(int shu) {
        switch (shu) {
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
