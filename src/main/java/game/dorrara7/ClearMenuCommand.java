/*
 * Command whose run3 clears the active menu by setting GameState.activeMenu to null; the
 * constructor keeps no reference to the ConfirmCommand it receives.
 */
package game.dorrara7;

public final class ClearMenuCommand implements Command {
    public ClearMenuCommand(ConfirmCommand parent) {}

    public final void run3() {
        GameState.activeMenu = null;
    }

    private static int mapKey(int i) {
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
        }
        return 0;
    }
}
