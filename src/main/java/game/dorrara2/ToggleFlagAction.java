/*
 * Opens tab 0 of the display's battle view with byte argument 1. The GameContext passed to the
 * constructor is ignored.
 */
package game.dorrara2;

public final class ToggleFlagAction implements Command2 {
    public ToggleFlagAction(GameContext context) {
    }

    @Override
    public final void execute() {
        Game.display.battleView.openTab(168 - 168, (byte) (805 - 804));
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 otherwise.
     */
    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 829 - 828;
        case 2:
            return 646 - 644;
        case 3:
            return 0x3dd ^ 0x3de;
        case 4:
            return 0x294 ^ 0x290;
        case 5:
            return 17 - 12;
        default:
            return 0x252 ^ 0x252;
        }
    }
}
