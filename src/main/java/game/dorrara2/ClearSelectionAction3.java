/*
 * Closes the open popup by clearing Game.currentPopup when executed.
 */
package game.dorrara2;

public final class ClearSelectionAction3 implements Command2 {
    @Override
    public final void execute() {
        Game.currentPopup = null;
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 495 - 262 ^ 0xe8;
        case 2:
            return 123 - 121;
        case 3:
            return 223 - 220;
        case 4:
            return 848 - 355 ^ 0x1e9;
        case 5:
            return 377 - 296 ^ 0x54;
        default:
            return 94 - 94;
        }
    }
}
