/*
 * Action that sends the opener's selected menu index through the display's battle listener, tagged
 * with byte 1, and then hides the menu.
 */
package game.dorrara3;

public final class ByteSendCommand implements Action {
    /**
     * The opener's target supplies the menu selection.
     */
    private ScreenOpener opener;

    public ByteSendCommand(final ScreenOpener opener) {
        this.opener = opener;
    }
    
    @Override
    public final void execute() {
        // The selection is read when the action runs, not when it is built.
        Game3.display.battleListener.send((byte)1, (byte)MenuScreen.getSelectedIndex(this.opener.target));
        Game3.hideMenu();
    }

    /**
     * Returns n for 1 through 5 and 0 for anything else, e.g. 7 gives 0.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
