/*
 * Command that runs the confirm command of the host handler's owner menu and then refreshes the
 * game. This mirrors the menu branch of ConfirmSelectionAction.
 */
package game.dorrara2;

public final class ResumeAction2 implements Command2 {

    private MenuActionHandler host;

    public ResumeAction2(MenuActionHandler host) {
        this.host = host;
    }

    public final void execute() {
        MenuActionHandler handler;
        (handler = this.host).owner.menu.confirm.execute();
        // Refresh follows confirm, so the screen reflects whatever confirm changed.
        Game.refresh();
    }

    private static int codeFor(int n) {
        switch (n) {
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
            default:
                return 0;
        }
    }
}
