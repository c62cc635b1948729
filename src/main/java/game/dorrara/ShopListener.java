/*
 * Resets the game menu, then records the target's lastMp as the scene's lastKey and moves the
 * scene's battle view cursor to that same value.
 */
package game.dorrara;

public final class ShopListener implements Action {

    private GameScene state;

    public ShopListener(GameScene scene) {
        this.state = scene;
    }

    public final void execute() {
        Game.resetMenu();
        state.lastKey = state.target.lastMp;
        // The cursor is placed at the same lastMp just stored in lastKey, with mode 0.
        state.battleView.setCursor(state.target.lastMp, (byte)0);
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
