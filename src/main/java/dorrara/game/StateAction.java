/*
 * When executed, this action sets the session owner's chatLines2 to 5 if Game3.clearChatOnMenu is
 * on, then opens the owner's menu.
 */
package dorrara.game;

public final class StateAction implements Action {
    private Session game;

    public StateAction(Session game) {
        this.game = game;
    }

    public final void execute() {
        // The flag is read when execute runs, so changing it later changes what happens.
        if (Game3.clearChatOnMenu) {
            this.game.owner.chatLines2 = 5;
        }

        // The menu opens whether or not the flag is set, after any chatLines2 change.
        this.game.owner.openMenu();
    }

    // Maps 1..5 to itself and anything else to 0
    private static int codeForFlag(int id) {
        // For example, 5 returns 5, while -3 returns 0.
        switch (id) {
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
