/*
 * Opens a new LevelSelectMenu over the GameScreen given at construction each time it runs.
 */
package dorrara;

public final class ShowMenuTask implements Action {

    private GameScreen owner;

    public ShowMenuTask(GameScreen screen) {
        owner = screen;
    }

    public final void run5() {
        LevelSelectMenu menu = new LevelSelectMenu();
        // Items are laid out before open is called, so the menu is already arranged when it is
        // first shown.
        menu.layoutItems((byte) 5, false);
        menu.open(owner);
    }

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
