/*
 * A command bound to a screen and an index. When run, it sends the index with the value 1 through
 * the screen's command sender and then closes the menu, so the send happens before the menu goes
 * away.
 */
package dorrara;

public final class SelectCommand2
implements Command {
    private ActionScreen screen;
    private final int index;

    public SelectCommand2(ActionScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void run5() {
        this.screen.commandSender.sendCommand(this.index, 1);
        Game.closeMenu();
    }

    /**
     * Returns 1 through 5 unchanged, else 0.
     */
    private static int lookupState(int value) {
        switch (value) {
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
