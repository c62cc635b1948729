/*
 * Action that clears MapScreen.sendLock, flags the display for redraw, sets the map camera to
 * state 0 and then calls Game.refresh.
 */
package game.dorrara6;

public final class ResetAction6 implements Action {

    private MapScreen game;

    public ResetAction6(MapScreen game) {
        this.game = game;
    }

    public final void run2() {
        MapScreen.sendLock = 0;
        Game.display.redraw = true;
        game.camera.setState(0);
        // Refresh runs last, after the flags and camera state are set.
        Game.refresh();
    }

    private static int getSwitchValue(int i) {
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
