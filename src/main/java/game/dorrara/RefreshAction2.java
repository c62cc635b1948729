/*
 * Refreshes the list in the owning screen's panel, then closes the menu.
 */
package game.dorrara;

public final class RefreshAction2 implements Action {

    private Screen owner;

    public RefreshAction2(Screen parent) {
        this.owner = parent;
    }

    public final void perform() {
        owner.panel.list.refresh();
        ScreenManager.closeMenu();
    }

    /**
     * Returns key itself for 1 through 5 and 0 for any other value.
     */
    private static int selectKey(int key) {


        switch (key) {


            case 5:
                return 5;

            case 4:
                return 4;

            case 3:
                return 3;

            case 2:
                return 2;

            case 1:
                return 1;

            default:
                return 0;
        }
    }

}
