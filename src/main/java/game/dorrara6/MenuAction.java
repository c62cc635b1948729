/*
 * An action that, when run, sends one code from a shared array with the session token through the
 * target's network, then reloads the item grid screen's HUD bar.
 */
package game.dorrara6;

public final class MenuAction implements Action {

    private ImageLoadTask target;
    private final short[] codes;
    private final int index;

    public MenuAction(ImageLoadTask o, short[] cod, int i) {
        target = o;
        codes = cod;
        index = i;
    }

    /**
     * Does nothing while the token is empty; otherwise it refreshes the display before sending
     * codes[index], so index must lie inside codes.
     */
    public final void run2() {
        if (!Game.session.connection.getToken().equals("")) {
            Game.refreshDisplay();
            ImageLoadTask o = target;
            o.scene.network.sendCode((codes[index]), Game.session.connection.getToken());
            ItemGridScreen.getInstance().hud.bar.reload();
        }
    }

    // Returns the value for 1 to 5, 0 otherwise.
    private static int toIndex(int i) {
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
