/*
 * Action whose run4 calls GameScreen2.refreshTarget with the screen's target and that target's dc.
 * Both are read at run time, so it uses whichever target the screen holds then.
 */
package game.dorrara8;

public final class UpdateAction
implements Action {

    private GameScreen2 screen;

    public UpdateAction(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void run4() {
        GameScreen2.refreshTarget(this.screen.target.dc, this.screen.target);
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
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
