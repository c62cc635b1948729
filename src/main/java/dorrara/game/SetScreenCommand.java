/*
 * Action that shows a page of the given MenuScreen, with the page index read from Game.ui.index
 * when perform runs rather than when the command is built.
 */
package dorrara.game;

public final class SetScreenCommand implements Action {
    private MenuScreen screens;

    public SetScreenCommand(MenuScreen screens) {
        this.screens = screens;
    }

    public final void perform() {
        MenuScreen.showPage(this.screens, Game.ui.index);
    }

    /**
     * Returns 1 to 5 as given and 0 for anything else.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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
