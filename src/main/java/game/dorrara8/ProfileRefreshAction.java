/*
 * Action that makes the left panel the shared GameScreen2 callback, then asks that panel to show
 * the display's player and target in the panel's current mode.
 */
package game.dorrara8;

public final class ProfileRefreshAction implements Action {

    @Override
    public final void run() {
        (GameScreen2.callback = GameScreen2.leftPanel).show(GameCanvas.display.player, GameCanvas.display.target, GameScreen2.leftPanel.mode);
    }

    /**
     * Keys 1 to 5 map to themselves (key 1 gives 620 - 619 = 1), and any other key gives 0.
     */
    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 620 - 619;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 190 - 186;
            case 5:
                return 5;
        }
        return 0x46D ^ 0x46D;
    }
}
