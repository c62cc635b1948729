/*
 * A Command2 that, when run, sets the screen behind its ShowMenuCommand to menu mode 5 if
 * GameState.mode is true, then asks that screen to show the retreat confirmation.
 */
package game.dorrara7;

public final class UnitUpdateAction implements Command2 {
    private ShowMenuCommand command;

    public UnitUpdateAction(ShowMenuCommand command) {
        this.command = command;
    }

    public final void run3() {
        if (GameState.mode) {
            // 290 ^ 0x127 is 5; the mode is set before showRetreatConfirm, so that call already
            // sees it.
            this.command.screen.menuMode = (byte) (741 - 451 ^ 0x127);
        }
        this.command.screen.showRetreatConfirm();
    }

    /**
     * Returns 1 through 5 unchanged (case 3: 14 ^ 0xd = 3) and 0 for anything else.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 308 - 307;
            case 2:
                return 8 - 6;
            case 3:
                return 299 - 285 ^ 0xd;
            case 4:
                return 443 - 439;
            case 5:
                return 365 - 360;
            default:
                return 0x154 ^ 0x154;
        }
    }
}
