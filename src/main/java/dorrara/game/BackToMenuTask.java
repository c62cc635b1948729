/*
 * Closes the panel of the screen held by the wrapped SelectionCommand, then closes the game menu,
 * in that order. The constructor keeps the command so that execute can reach its screen later.
 */
package dorrara.game;

/**
 * MenuAction that closes the owning screen's panel and then the menu.
 */
public final class BackToMenuTask implements MenuAction {
    private SelectionCommand screen;

    public BackToMenuTask(SelectionCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        SelectionCommand c = this.screen;
        c.screen.panel.closeAction.run();
        Game.closeMenu();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, including zero and negative input.
     */
    private static int pickCode(int seed) {
        switch (seed) {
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
