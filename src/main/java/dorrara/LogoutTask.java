/*
 * Returns to the menu: shows the `MenuScreen2` singleton, then clears the static `GameScreen2`
 * instance. The screen passed to the constructor is not stored.
 */
package dorrara;

public final class LogoutTask implements Action {
    public LogoutTask(GameScreen2 screen) {
    }

    public final void run5() {
        MenuScreen2 menu = MenuScreen2.getInstance();
        menu.show();
        // This is cleared only after the menu is shown.
        GameScreen2.instance = null;
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
        switch (i) {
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
