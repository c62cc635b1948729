/*
 * Menu callback for an ItemListScreen. When its detail view is open and the game is not busy, it
 * closes the detail, restores the select and edit buttons and reactivates the scroller. Otherwise
 * it activates the sub screen.
 */
package dorrara.game;

public final class ToggleAction2 implements MenuAction {

    public ToggleAction2(ItemListScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        // A busy game falls to the else branch even when the detail is open, so the sub screen is
        // activated instead.
        if (ItemListScreen.isDetailOpen(this.menu) && !Game.busy) {
            ItemListScreen.setDetailOpen(this.menu, false);
            this.menu.currentButton = this.menu.selectButton;
            this.menu.currentCommand = this.menu.editButton;
            this.menu.scroller.activate();
        } else {
            this.menu.subScreen.activate();
        }
    }
    private ItemListScreen menu;

    /**
     * Identity for 1 through 5 and 0 otherwise.
     */
    private static int selectCodeF(int code9) {
        switch (code9) {
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
