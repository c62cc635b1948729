/*
 * Closes the menu, then records the target's cameraVelY as the screen's lastKey and sends that
 * same value through the screen's network object with a zero byte.
 */
package game.dorrara6;

public final class RefreshAction13 implements Action {

    private MapScreen state;

    public RefreshAction13(MapScreen state) {
        this.state = state;
    }

    public final void run2() {
        Game.hideMenu();
        this.state.lastKey = this.state.target.cameraVelY;
        this.state.network.sendTarget(this.state.target.cameraVelY, (byte) 0);
    }

    private static int decodeSwitch(int n) {
        switch (n) {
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
