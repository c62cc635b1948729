/*
 * Closes the popup on a TabbedMenuScreen if one is showing, and otherwise runs the screen's child
 * action and re-enters the screen.
 */
package game.dorrara;

public final class PauseCommand
implements Action {
    private TabbedMenuScreen screen;

    public PauseCommand(TabbedMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        // While a popup is visible, the first press only hides it and refreshes the soft-key
        // commands, without running the child action.
        if (this.screen.showPopup) {
            this.screen.showPopup = false;
            this.screen.updateCommands();
        } else {
            this.screen.childScreen.execute();
            this.screen.onEnter2();
        }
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
