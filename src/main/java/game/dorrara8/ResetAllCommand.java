/*
 * Action that resets GameCanvas, closes the active screen, disconnects the NetworkClient, loads
 * tile map 0 with a null argument and enters the ScrollMenuScene, in that order.
 */
package game.dorrara8;

public final class ResetAllCommand implements Action {
    /**
     * The screen argument is not stored; every step works through static members or singletons.
     */
    public ResetAllCommand(GameScreen2 gameScreen2) {
    }

    public final void run4() {
        GameCanvas.resetGame();
        GameCanvas.activeScreen.close();
        NetworkClient.getInstance().disconnect();
        TileMap.load(598 - 598, null);
        ScrollMenuScene.getInstance().onEnter();
    }

    private static int selectCode(int y) {
        int code = 0;
        switch (y) {
            case 1:
                code = 521 - 520;
                break;
            case 2:
                code = 121 - 39 ^ 0x50;
                break;
            case 3:
                code = 263 - 233 ^ 0x1d;
                break;
            case 4:
                code = 469 - 294 ^ 0xab;
                break;
            case 5:
                code = 786 - 781;
                break;
            default:
                code = 342 - 342;
                break;
        }
        return code;
    }
}
