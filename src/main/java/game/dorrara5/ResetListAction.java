/*
 * Action that tears down an InfoDialog. It shows the dialog's background screen, passes null to
 * clearBackground, empties the dialog's line list, then calls releaseInstance with null. The
 * background is fetched and shown before its reference is cleared.
 */
package game.dorrara5;

public final class ResetListAction implements Action {

    private InfoDialog owner;

    public ResetListAction(InfoDialog owner) {
        this.owner = owner;
    }

    public final void execute() {
        InfoDialog.getBackground(owner).show();
        InfoDialog.clearBackground(owner, (BaseScreen) null);
        InfoDialog.getLines(owner).removeAllElements();
        InfoDialog.releaseInstance(null);
    }

    private static int pickSwitchIndex(int opcode) {
        switch (opcode) {
            case 1:
                return 667 - 178 ^ 0x1e8;
            case 2:
                return 430 - 415 ^ 0xd;
            case 3:
                return 0x202 ^ 0x201;
            case 4:
                return 501 - 151 ^ 0x15a;
            case 5:
                return 267 - 262;
            default:
                return 65 - 65;
        }
    }
}
