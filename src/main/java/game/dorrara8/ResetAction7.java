/*
 * Action that clears the canvas's loaded reference, enters the scroll menu scene and then
 * disconnects the network client; the GameScreen2 argument is not kept.
 */
package game.dorrara8;

public final class ResetAction7 implements Action {
    public ResetAction7(GameScreen2 screen) {
    }

    public final void run4() {
        GameCanvas.loaded = null;
        ScrollMenuScene.getInstance().onEnter();
        NetworkClient.getInstance().disconnect();
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int pickCode(int value) {
        switch(value) {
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
