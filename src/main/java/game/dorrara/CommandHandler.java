/*
 * Closes the MenuScreen4 it was built with and then refreshes the game display, so the screen is
 * redrawn without the menu.
 */
package game.dorrara;

public final class CommandHandler
implements Action {
    private MenuScreen4 menu;

    public CommandHandler(MenuScreen4 menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
        this.menu.close();
        Game.display.refresh();
    }

    /**
     * Returns the code itself for 1 through 5 and 0 for any other value.
     */
    private static int lookupCode(int code) {
        switch (code) {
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
        }
        return 0;
    }
}
