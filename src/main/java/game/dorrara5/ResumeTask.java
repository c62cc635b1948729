/*
 * Action that sends 1 through the screen's network object with sendU and then closes the menu, in
 * that order.
 */
package game.dorrara5;

public final class ResumeTask implements Action {

    private GameWorld screen;

    public ResumeTask(GameWorld screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.network.sendU(1);
        Game.closeMenu();
    }

    private static int normalizeIndex(int i) {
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
