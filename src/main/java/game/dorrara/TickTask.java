/*
 * An Action that lowers by one the shared rowHeights entry of the tab found for the owner's model.
 */
package game.dorrara;

public final class TickTask implements Action {

    private ModelMenuAction owner;

    public TickTask(ModelMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Each perform lowers the value by one more, and no floor is applied here.
        TabbedMenuScreen.rowHeights[TabbedMenuScreen.getTabIndex(owner.model)] -= 1;
    }

    /**
     * Returns inputs 1..5 unchanged and 0 for anything else.
     */
    private static int selectValue(int value) {
        switch (value) {
            case 1:
                return 869 - 868;
            case 2:
                return 0x2ba ^ 0x2b8;
            case 3:
                return 0x22b ^ 0x228;
            case 4:
                return 0x20b ^ 0x20f;
            case 5:
                return 0x3d5 ^ 0x3d0;
            default:
                return 585 - 585;
        }
    }
}
