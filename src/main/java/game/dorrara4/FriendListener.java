/*
 * Action that, when run, passes the selected unit's camVelY and the constant 3 (240 - 237) to the
 * world's map renderer.
 */
package game.dorrara4;

public final class FriendListener implements Action {
    private GameWorld screen;

    public FriendListener(GameWorld screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.mapRenderer.apply(screen.selectedUnit.camVelY, 240 - 237);
    }

/**
 * Each case's arithmetic reduces to i, so 1 to 5 return themselves and anything else returns 0.
 */
private static int delayForCase(int i) {
    switch (i) {
        case 1: return 524 - 523;
        case 2: return 2;
        case 3: return 3;
        case 4: return 780 - 776;
        case 5: return 1066 - 1061;
        default: return 0;
    }
}
}
