/*
 * Action that, when run, moves the owning MenuScreen's horizontal cursor to the HUD's current
 * selection.
 */
package game.dorrara8;

public final class ResultHandler implements Action {

    public ResultHandler(MenuScreen menuscreen) {
        this.owner = menuscreen;
    }

    public final void run4() {
        // Passes the owner explicitly to the static setCursorH, with GameCanvas.hud.selection read
        // at the moment the action runs, not when it was created.
        MenuScreen.setCursorH(this.owner, GameCanvas.hud.selection);
    }
    /**
     * The MenuScreen whose cursor is moved. It is set once by the constructor.
     */
    private MenuScreen owner;

    // Returns i for 1..5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
            case 1:
                return 0x35a ^ 0x35b;
            case 2:
                return 657 - 243 ^ 0x19c;
            case 3:
                return 0xae ^ 0xad;
            case 4:
                return 0x2e8 ^ 0x2ec;
            case 5:
                return 759 - 280 ^ 0x1da;
            default:
                return 0x3bf ^ 0x3bf;
        }
    }

}
