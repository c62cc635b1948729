/*
 * Returns to the overworld: run clears GameMain.screen, shows the OverworldScene singleton, then
 * closes the SocketClient singleton; the constructor's world argument is not kept.
 */
package game.dorrara7;

public final class ResetAction implements Action {

    public ResetAction(GameWorld world) {
    }

    public final void run() {
        GameMain.screen = null;
        OverworldScene.getInstance().show();
        SocketClient.getInstance().close();
    }

    private static int mapIndexValue(int c) {
        return switch (c) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            default -> 0;
        };
    }
}
