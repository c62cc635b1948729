/*
 * Runs as a menu command that closes the owning handler's menu panel and then closes the game
 * menu.
 */
package game.dorrara2;

public final class CloseMenuCommand implements Command2 {

    private MenuActionHandler owner;

    public CloseMenuCommand(final MenuActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The panel is reached through the handler's owner, so the handler and its menu chain must
        // be set when execute runs.
        this.owner.owner.menu.panel.close();
        Game.closeMenu();
    }

    private static int lookupCloseCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
