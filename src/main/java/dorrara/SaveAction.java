/*
 * An Action that runs the handler of the panel reached through the ServerRequestAction's game,
 * then returns to the previous screen through Game.goBack.
 */
package dorrara;

public final class SaveAction implements Action {

    private ServerRequestAction server;

    public SaveAction(ServerRequestAction s) {
        this.server = s;
    }

    public final void run5() {
        // The handler runs first, while the current screen is still active, and goBack runs only
        // after it returns.
        server.game.panel.handler.execute();
        Game.goBack();
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }
}
