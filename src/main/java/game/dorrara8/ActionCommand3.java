/*
 * An Action bound to one screen and one item id: running it sends a use request for that item
 * through the screen's connection, then clears the canvas dialog.
 */
package game.dorrara8;

public final class ActionCommand3 implements Action {

    private GameScreen2 screen;
    private final short itemId;

    public ActionCommand3(GameScreen2 screen, short itemId) {
        this.screen = screen;
        this.itemId = itemId;
    }

    public final void run() {
        screen.connection.useItem(itemId, 1);
        GameCanvas.dialog = null;
    }
    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int mapValue(int i) {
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
