/*
 * A command whose run3 dismisses the current popup by setting the shared GameState.activePopup
 * field to null. InitMenuTask is the command that sets that field when it opens its popup.
 */
package game.dorrara7;

public final class ClearSelectionTask implements Command2 {
    public final void run3() {
        GameState.activePopup = null;
    }

    private static int mapWindowOffset(int idx) {
        switch (idx) {
            case 1:
                return 0x301 ^ 0x300;
            case 2:
                return 576 - 333 ^ 0xf1;
            case 3:
                return 760 - 757;
            case 4:
                return 826 - 350 ^ 0x1d8;
            case 5:
                return 63 - 58;
            default:
                return 0x1b6 ^ 0x1b6;
        }
    }
}
