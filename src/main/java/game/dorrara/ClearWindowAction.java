/*
 * Closes the open menu by setting GameMain.currentMenu to null and touches no other state.
 */
package game.dorrara;

public final class ClearWindowAction implements Action {

    public ClearWindowAction() {
    }

    public final void perform() {
        GameMain.currentMenu = null;
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; each case expression reduces to that value.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 1;
            case 2:
                return 123 - 121 ^ 0;
            case 3:
                return 223 - 220 ^ 0;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 94 - 94 ^ 0;
        }
    }
}
