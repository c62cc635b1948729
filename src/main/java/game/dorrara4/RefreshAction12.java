/*
 * Asks the GameState it was built with to refresh itself each time it is performed, and holds no
 * other state.
 */
package game.dorrara4;

public final class RefreshAction12 implements Action {
    private GameState screen;

    public RefreshAction12(GameState screen) {
        this.screen = screen;
    }

    /**
     * event handling function
     */
    public final void perform() {
        // Runs on every trigger, with no check of the screen's state.
        screen.refresh();
    }



    private static int caseCode(int x) {
        switch(x) {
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
