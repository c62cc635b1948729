/*
 * A menu action that ignores the screen passed to it and has no effect when chosen.
 */
package dorrara.game;

// Menu action whose perform step does nothing
public final class MainMenuAction implements MenuAction {

    public MainMenuAction(MenuScreen menu) {
    }

    public final void perform() {
    }

    private static int indexOrZero(int index) {
        // Returns 1 through 5 unchanged and every other input as 0.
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
            default:
                return 0;
        }
    }
}
