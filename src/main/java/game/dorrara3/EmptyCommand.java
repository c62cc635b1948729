/*
 * Action that sends an empty conditional list with code 0 through the packet sender singleton and
 * then closes the dialog.
 */
package game.dorrara3;

public final class EmptyCommand implements Action {
    /**
     * The screen argument is not stored.
     */
    public EmptyCommand(final GameScreen gameScreen) {
    }
    
    @Override
    public final void execute() {
        PacketSender2.getInstance().sendConditionalList(0, null);
        Game3.hideDialog();
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise.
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
