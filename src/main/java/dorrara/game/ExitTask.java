/*
 * Ends the work bracket, refreshes input, closes the SocketClient connection, loads map 0 with no
 * extra data and resets the ScrollMenu singleton, in that order.
 */
package dorrara.game;

public final class ExitTask implements MenuAction {
    public ExitTask(Game unused) {
    }

    public final void execute() {
        Game.endWork();
        Game.input.updateInput();
        SocketClient.getInstance().close7();
        MapLoader.loadMap(0, null);
        ScrollMenu.getInstance().reset();
    }

    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }
}
