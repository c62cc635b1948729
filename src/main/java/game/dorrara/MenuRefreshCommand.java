/*
 * Action that makes the GameScene2 singleton run onShow each time it executes; the constructor
 * argument is not kept.
 */
package game.dorrara;

/**
 * Action that calls onShow on the shared GameScene2.
 */
public final class MenuRefreshCommand implements Action {
    public MenuRefreshCommand(OpenMenuCommand res) {
    }

    public void execute() {
        GameScene2.getInstance().onShow();
    }

    private static int constant(int i) {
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
