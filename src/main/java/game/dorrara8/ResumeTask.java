/*
 * Action that backs out one menu level. From a submenu it only clears that flag and refreshes the
 * commands; otherwise it updates the overlay and resets the screen.
 */
package game.dorrara8;

public final class ResumeTask implements Action {
    private MenuScreen screen;

    public ResumeTask(MenuScreen screen) {
        this.screen = screen;
    }

    public final void run4() {
        if (screen.inSubMenu) {
            screen.inSubMenu = false;
            screen.refreshCommands();
            // Returning here keeps the overlay update and reset for the top-level case only.
            return;
        }
        screen.overlay.update();
        screen.reset();
    }

    private static int phaseCode(int x) {
        switch (x) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
