/*
 * Action that, when run, asks the owner of the held ItemMenuBuilder to show its exit prompt; owner
 * is looked up at run time, not at construction.
 */
package game.dorrara4;

public final class MenuCloseAction
implements Action {
    private ItemMenuBuilder menu;

    public MenuCloseAction(ItemMenuBuilder itemMenuBuilder) {
        this.menu = itemMenuBuilder;
    }

    @Override
    public final void run() {
        this.menu.owner.showExitPrompt();
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 412 - 282 ^ 0x83;
            case 2:
                return 487 - 485;
            case 3:
                return 0x28c ^ 0x28f;
            case 4:
                return 0x3d3 ^ 0x3d7;
            case 5:
                return 0x75 ^ 0x70;
            default:
                return 0x169 ^ 0x169;
        }
    }
}
