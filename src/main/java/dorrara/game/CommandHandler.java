/*
 * A menu action that, when executed, passes the HUD's current selection from Game.hud to
 * MenuScreen.handleCommand for the screen it was built with.
 */
package dorrara.game;

public final class CommandHandler implements MenuAction {
    private MenuScreen target;

    public CommandHandler(MenuScreen target) {
        this.target = target;
    }

    public final void execute() {
        MenuScreen.handleCommand(this.target,
                Game.hud.selection);
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int mapIndex(int i) {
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
            default:
                return 0;
        }
    }
}
