/*
 * Action whose run4 passes its RadarScreen to RadarScreen.setArmed with the value true; no other
 * value is ever passed.
 */
package game.dorrara8;

public final class StopCommand implements Action {
    private RadarScreen screen;

    public StopCommand(RadarScreen screen) {
        this.screen = screen;
    }

    public final void run4() {
        RadarScreen.setArmed(this.screen, (0x106 ^ 0x107) != 0);
    }

    private static int stepFor(int a) {
        switch (a) {
            case 1:
                return 549 - 464 ^ 0x54;
            case 2:
                return 0x200 ^ 0x202;
            case 3:
                return 720 - 284 ^ 0x1b7;
            case 4:
                return 0x221 ^ 0x225;
            case 5:
                return 573 - 480 ^ 0x58;
            default:
                return 0x143 ^ 0x143;
        }
    }
}
