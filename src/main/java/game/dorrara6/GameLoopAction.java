/*
 * Action that refreshes the detail view of the MenuScreen3 given at construction each time run2 is
 * invoked.
 */
package game.dorrara6;

public final class GameLoopAction implements Action {
    private MenuScreen3 game;

    public GameLoopAction(MenuScreen3 game) {
        this.game = game;
    }

    public final void run2() {
        game.refreshDetail();
    }

    private static int selectIndex(int code) {
        switch (code) {
            case 1:
                return 758 - 320 ^ 0x1b7;
            case 2:
                return 238 - 146 ^ 0x5e;
            case 3:
                return 0xdd ^ 0xde;
            case 4:
                return 0x186 ^ 0x182;
            case 5:
                return 588 - 128 ^ 0x1c9;
            default:
                return 625 - 625;
        }
    }
}
