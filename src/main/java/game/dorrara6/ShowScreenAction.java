/*
 * Action that sets the given MenuScreen3's main index to the index held by Game.selection when it
 * runs.
 */
package game.dorrara6;

public final class ShowScreenAction implements Action {
    private MenuScreen3 screens;

    public ShowScreenAction(MenuScreen3 screen) {
        this.screens = screen;
    }

    public final void run2() {
        MenuScreen3.setMainIndex(this.screens, Game.selection.index);
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int index) {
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
        }
        return 0;
    }
}
