/*
 * When GameScene2 has a selection, the action resets the HUD and stores the selected index in
 * ConnectionWatcher.retryCount; the scene passed to the constructor is not kept.
 */
package game.dorrara;

public final class ChangeStateAction implements Action {

    public ChangeStateAction(GameScene2 scene) {
    }

    public final void perform() {
        // With selected at -1 the action changes nothing.
        if (GameScene2.selected != -1) {
            GameMain.hud.reset();
            ConnectionWatcher.retryCount = GameScene2.selected;
        }
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 427 ^ 426;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 196 - 192 + 0;
            case 5:
                return 5;
            default:
                return 900 - 900 ^ 0;
        }
    }
}
