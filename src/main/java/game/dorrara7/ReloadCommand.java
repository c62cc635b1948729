/*
 * Restarts a SpinWheelScreen: shows its overlay, calls reset, then clears the paused flag.
 */
package game.dorrara7;

public final class ReloadCommand implements Command2
{
    private SpinWheelScreen screen;

    public ReloadCommand(final SpinWheelScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run3() {
        // The overlay is shown before reset runs.
        this.screen.overlay.show();
        this.screen.reset();
        // 772 - 772 != 0 is false, so the wheel is unpaused only after the reset.
        this.screen.paused = 772 - 772 != 0;
    }

    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 0x132 ^ 0x133;
            }
            case 2: {
                return 491 - 489;
            }
            case 3: {
                return 247 - 244;
            }
            case 4: {
                return 0x367 ^ 0x363;
            }
            case 5: {
                return 0x331 ^ 0x334;
            }
            default: {
                return 958 - 958;
            }
        }
    }
}
