/*
 * Ends the running game: shuts Game down, closes its session and the socket client, loads level 0
 * (598 - 598) with a null name, then enters the shared ScrollableListScreen.
 */
package game.dorrara2;

public final class CleanupCommand implements Command2 {
    public CleanupCommand(GameScreen2 screen) {
    }

    public void execute() {
        Game.shutdown();
        Game.session.close();
        SocketClient.getInstance().close3();
        MapLoader.loadLevel(598 - 598, (String)null);
        ScrollableListScreen.getInstance().onEnter();
    }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }
}
